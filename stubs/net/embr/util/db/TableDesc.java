// Stand-in for the host server's API: how Table2 maps one table to its records.
package net.embr.util.db;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface TableDesc {

    String getTableName();

    String getKeyColumn();

    /** The columns read and written, the key among them. */
    String[] getColumns();

    /** The record's values, in the order of getColumns(). */
    Object[] getValues(Object record);

    /** A record from the current row of a query over getColumns(). */
    Object fromRow(ResultSet row) throws SQLException;
}
