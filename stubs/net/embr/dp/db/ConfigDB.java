// Stand-in for the host server's API: the configuration database, one JDBC connection to the
// URL in the system property configdb.url, opened on first use.
package net.embr.dp.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConfigDB {

    private Connection connection = null;

    public synchronized Connection getConnection() throws SQLException {
        if (connection == null) {
            connection = DriverManager.getConnection(System.getProperty("configdb.url"));
        }
        return connection;
    }
}
