// Stand-in for the host server's API: one table of the configuration database, read and
// written through JDBC with values as parameters.
package net.embr.util.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.embr.dp.db.ConfigDB;

public class Table2 {

    private final ConfigDB db;
    private final TableDesc table;

    public Table2(ConfigDB db, TableDesc table) {
        this.db = db;
        this.table = table;
    }

    /** Inserts the record; with replace set, a row with the same key is overwritten instead. */
    public boolean add(Object record, boolean replace) throws SQLException {
        String[] columns = table.getColumns();
        String marks = String.join(", ", Collections.nCopies(columns.length, "?"));
        return execute((replace ? "MERGE" : "INSERT") + " INTO " + table.getTableName()
            + " (" + String.join(", ", columns) + ") VALUES (" + marks + ")",
            table.getValues(record)) > 0;
    }

    /** Rewrites the row with the record's key; false when there is none. */
    public boolean update(Object record) throws SQLException {
        String[] columns = table.getColumns();
        Object[] values = table.getValues(record);
        List<String> sets = new ArrayList<>();
        List<Object> params = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            if (!columns[i].equals(table.getKeyColumn())) {
                sets.add(columns[i] + " = ?");
                params.add(values[i]);
            }
        }
        params.add(keyOf(record));
        return execute("UPDATE " + table.getTableName() + " SET " + String.join(", ", sets)
            + " WHERE " + table.getKeyColumn() + " = ?", params.toArray()) > 0;
    }

    /** Deletes the row with the record's key; false when there is none. */
    public boolean delete(Object record) throws SQLException {
        return execute("DELETE FROM " + table.getTableName() + " WHERE " + table.getKeyColumn()
            + " = ?", keyOf(record)) > 0;
    }

    /** The record with the key, or null. */
    public Object get(Object key) throws SQLException {
        List list = query(select() + " WHERE " + table.getKeyColumn() + " = ?", key);
        return list.isEmpty() ? null : list.get(0);
    }

    public List getList() throws SQLException {
        return query(select());
    }

    /** The records that the WHERE text matches; all of them when it is empty. */
    public List getList(WhereSQLAbs where) throws SQLException {
        String text = where.toString();
        return text.isEmpty() ? getList() : query(select() + " WHERE " + text);
    }

    private String select() {
        return "SELECT " + String.join(", ", table.getColumns()) + " FROM " + table.getTableName();
    }

    private Object keyOf(Object record) {
        int key = Arrays.asList(table.getColumns()).indexOf(table.getKeyColumn());
        return table.getValues(record)[key];
    }

    private int execute(String sql, Object... params) throws SQLException {
        try (PreparedStatement stmt = prepare(sql, params)) {
            return stmt.executeUpdate();
        }
    }

    private List query(String sql, Object... params) throws SQLException {
        List list = new ArrayList();
        try (PreparedStatement stmt = prepare(sql, params); ResultSet rows = stmt.executeQuery()) {
            while (rows.next()) {
                list.add(table.fromRow(rows));
            }
        }
        return list;
    }

    private PreparedStatement prepare(String sql, Object[] params) throws SQLException {
        PreparedStatement stmt = db.getConnection().prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            stmt.setObject(i + 1, params[i]);
        }
        return stmt;
    }
}
