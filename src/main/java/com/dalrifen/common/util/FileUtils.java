/*
 * Reads Oracle data dictionary metadata for one table over JDBC and turns it into Java source.
 * generatePojo reads the columns, their types and comments, and the table comment. It then writes
 * a class with one private field and a getter and setter per column to a .java file. getFields
 * runs a filtered form of the same column query and prints a String[][] snippet that pairs each
 * column's constant with its getter call. Both methods map Oracle types to Java types in the same
 * way.
 */
package com.dalrifen.common.util;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Utility class that generates Java source from Oracle table metadata.
 * </p>
 *
 */
public class FileUtils {
    public static void generatePojo(String ip, String port, String sid, String userName, String password,
                    String schema, String tableName, String file, String packagePath) {
        // The user_ dictionary views cover the connected user's own tables, and ordering by
        // column_id keeps the generated fields in table column order.
        String sql = "select a.column_name, data_type, comments from user_tab_columns a join user_col_comments b on a.table_name = b.table_name and a.column_name = b.column_name where a.table_name = ? order by a.column_id";
        Connection conn = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        // Each row holds the field name, the Oracle data type, the column comment and the chosen
        // Java type, in that order.
        List<String[]> fields = new ArrayList<String[]>();
        String classComment = null;
        StringBuffer sbuffer = new StringBuffer();
        try {
            Class.forName("oracle.jdbc.driver.OracleDriver");
            String url = "jdbc:oracle:thin:@" + ip + ":" + port + ":" + sid;
            conn = DriverManager.getConnection(url, userName, password);
            stat = conn.prepareStatement(sql);
            // The name is upper-cased to match the dictionary, where unquoted Oracle names are
            // stored in upper case, so "jdcxx" is looked up as "JDCXX".
            stat.setString(1, tableName.toUpperCase());
            rs = stat.executeQuery();
            while (rs.next()) {
                String[] row = new String[4];
                row[0] = StringUtils.convertColumn2Field(rs.getString(1));
                row[1] = rs.getString(2);
                row[2] = rs.getString(3);
                // NUMBER maps to Long whatever its precision or scale, BLOB maps to byte[], and
                // CLOB and every other type, such as VARCHAR2 or DATE, map to String.
                if (row[1].equalsIgnoreCase("number")) {
                    row[3] = "Long";
                } else if (row[1].equalsIgnoreCase("clob")) {
                    row[3] = "String";
                } else if (row[1].equalsIgnoreCase("blob")) {
                    row[3] = "byte[]";
                } else {
                    row[3] = "String";
                }
                fields.add(row);
            }
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (SQLException e) {
            // On a query failure the connection is closed here, because the method ends before the
            // second block would close it. A failure to close is added as suppressed, so the
            // original error is the one rethrown.
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException closeFailure) {
                    e.addSuppressed(closeFailure);
                }
            }
            throw new RuntimeException(e);
        } finally {
            // After a successful query the connection is left open here, because the table comment
            // query below reuses it; it is closed in the second finally.
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }
            if (stat != null) {
                try {
                    stat.close();
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        // The second query reuses the connection left open above. If several rows come back, the
        // last comment wins. If none come back, classComment stays null and append writes it as
        // the text "null".
        sql = "select comments from user_tab_comments where table_name = ?";
        try {

            stat = conn.prepareStatement(sql);
            stat.setString(1, tableName.toUpperCase());
            rs = stat.executeQuery();
            while (rs.next()) {
                classComment = rs.getString(1);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }
            if (stat != null) {
                try {
                    stat.close();
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }
            // The connection is closed only here, after both queries have run.
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // The generated source uses \r\n line endings throughout.
        sbuffer.append("package ").append(packagePath).append(";\r\n\r\n");
        sbuffer.append("/**\r\n * ").append(classComment).append("\r\n *\r\n");
        sbuffer.append(" * @author ").append("\r\n");
        sbuffer.append(" * @version $Revision: 1.1 $").append("\r\n");
        sbuffer.append(" * @since 0.1").append("\r\n");
        sbuffer.append(" */\r\n");
        // The generated class extends base.dao.model.pojo.BasePojo, so it compiles only where that
        // type is available.
        sbuffer.append("public class " + StringUtils.convertTable2Class(tableName)
                        + " extends base.dao.model.pojo.BasePojo {\r\n");
        sbuffer.append("\tprivate static final long serialVersionUID = 1L;\r\n");
        // All field declarations are written first, each with its column comment, and all
        // accessors follow in a second loop.
        for (String[] field : fields) {
            sbuffer.append("\t/** " + field[2] + " **/\r\n");
            sbuffer.append("\tprivate " + field[3] + " " + field[0]).append(";\r\n");
        }

        for (String[] field : fields) {
            // Accessor names capitalise the first letter of the converted field name, matching the
            // getter naming that EntitieHasChange looks up.
            sbuffer.append("\r\n\tpublic " + field[3] + " get" + StringUtils.toFirstUpperCase(field[0]) + "() {\r\n");
            sbuffer.append("\t\treturn this." + field[0] + ";\r\n\t}\r\n");
            sbuffer.append("\r\n\tpublic void set" + StringUtils.toFirstUpperCase(field[0]) + "(" + field[3] + " "
                            + field[0] + ") {\r\n");
            sbuffer.append("\t\tthis." + field[0] + " = " + field[0] + ";\r\n\t}\r\n");
        }

        sbuffer.append("}");
        BufferedWriter out = null;
        try {

            // The file argument is used as a plain prefix, so it must end with a path separator.
            // The file name is built from the lower-cased table name plus ".java".
            out = new BufferedWriter(new FileWriter(file
                            + StringUtils.convertTable2Class(tableName.toLowerCase()) + ".java"));
            out.write(sbuffer.toString());
            out.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public static void getFields(String ip, String port, String sid, String userName, String password,
                    String schema, String tableName, String file) {
        // Columns whose upper-cased comment contains #ADD# are left out. Columns with no comment
        // are left out too, because NOT LIKE on a NULL value is not true.
        String sql = "select a.column_name, data_type, comments from user_tab_columns a join user_col_comments b on a.table_name = b.table_name and a.column_name = b.column_name where a.table_name = ? and upper(b.comments) not like '%#ADD#%' order by a.column_id";
        Connection conn = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        List<String[]> fields = new ArrayList<String[]>();
        StringBuffer sbuffer = new StringBuffer();
        try {
            Class.forName("oracle.jdbc.driver.OracleDriver");
            String url = "jdbc:oracle:thin:@" + ip + ":" + port + ":" + sid;
            conn = DriverManager.getConnection(url, userName, password);
            stat = conn.prepareStatement(sql);
            stat.setString(1, tableName.toUpperCase());
            rs = stat.executeQuery();
            while (rs.next()) {
                String[] row = new String[4];
                row[0] = StringUtils.convertColumn2Field(rs.getString(1));
                row[1] = rs.getString(2);
                row[2] = rs.getString(3);
                if (row[1].equalsIgnoreCase("number")) {
                    row[3] = "Long";
                } else if (row[1].equalsIgnoreCase("clob")) {
                    row[3] = "String";
                } else if (row[1].equalsIgnoreCase("blob")) {
                    row[3] = "byte[]";
                } else {
                    row[3] = "String";
                }
                fields.add(row);
            }
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }
            if (stat != null) {
                try {
                    stat.close();
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }
            // Only one query runs here, so the connection is closed in this same finally block.
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // The snippet has two inner arrays in the same column order, so index i of the first, the
        // class name plus the upper-cased field name and _PRO_NAME, lines up with index i of the
        // second, a getter call on a variable named obj.
        sbuffer.append("String[][] s = new String[][]{\r\n");
        sbuffer.append("\tnew String[]{\r\n");
        int i = 0;
        for (String[] field : fields) {
            // A separator goes before every element except the first, so the list has no trailing
            // comma.
            if (i > 0) {
                sbuffer.append(",\r\n\t\t");
            } else {
                sbuffer.append("\t\t");
            }
            sbuffer.append(StringUtils.convertTable2Class(tableName) + "."
                            + StringUtils.upperCase(field[0]) + "_PRO_NAME");
            i++;
        }
        sbuffer.append("\r\n\t},\r\n");
        sbuffer.append("\tnew String[]{\r\n");
        int j = 0;
        for (String[] field : fields) {
            if (j > 0) {
                sbuffer.append(",\r\n\t\t");
            } else {
                sbuffer.append("\t\t");
            }
            sbuffer.append("obj.get" + StringUtils.toFirstUpperCase(field[0]) + "()");
            j++;
        }
        sbuffer.append("\r\n\t}\r\n}");
        // The snippet is printed to standard output and is not written to any file.
        System.out.print(sbuffer);
    }

    /**
     * Runs generatePojo for a single table, writing the class into the given source directory
     * under the given package.
     */
    public static void main(String[] args) {
    	String tableName = "jdcxx";
    	String file = "D:/workspace/qingbao-entities/src/main/java/com/dalrifen/qingbao/sjgx/entities/";
        FileUtils.generatePojo("10.137.43.95", "1521", "testst", "scsjgx", "YOUR_PASSWORD", "scsjgx", tableName, 
        		file, "com.dalrifen.qingbao.sjgx.entities");
    }
}
