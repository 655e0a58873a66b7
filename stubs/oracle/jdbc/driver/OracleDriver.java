package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for Oracle Database, which can't be had here; real use puts Oracle's JDBC jar on the
 * classpath instead. It accepts jdbc:oracle:thin:@host:port:sid URLs and hands on to an in-memory
 * H2 database in Oracle mode, one for each SID, kept while the JVM runs. Host and port are not
 * used. On connecting it creates the dictionary views USER_TAB_COLUMNS, USER_COL_COMMENTS and
 * USER_TAB_COMMENTS over H2's INFORMATION_SCHEMA for the current schema.
 */
public class OracleDriver implements Driver {

	private static final String PREFIX = "jdbc:oracle:thin:@";

	private static final String[] VIEWS = {
			"CREATE VIEW IF NOT EXISTS USER_TAB_COLUMNS AS SELECT TABLE_NAME, COLUMN_NAME,"
					+ " CASE DATA_TYPE WHEN 'NUMERIC' THEN 'NUMBER' WHEN 'DECFLOAT' THEN 'NUMBER'"
					+ " WHEN 'CHARACTER VARYING' THEN 'VARCHAR2' WHEN 'CHARACTER LARGE OBJECT' THEN 'CLOB'"
					+ " WHEN 'BINARY LARGE OBJECT' THEN 'BLOB' WHEN 'TIMESTAMP' THEN 'DATE' ELSE DATA_TYPE END AS DATA_TYPE,"
					+ " ORDINAL_POSITION AS COLUMN_ID FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = CURRENT_SCHEMA",
			"CREATE VIEW IF NOT EXISTS USER_COL_COMMENTS AS SELECT TABLE_NAME, COLUMN_NAME, REMARKS AS COMMENTS"
					+ " FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = CURRENT_SCHEMA",
			"CREATE VIEW IF NOT EXISTS USER_TAB_COMMENTS AS SELECT TABLE_NAME, REMARKS AS COMMENTS"
					+ " FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = CURRENT_SCHEMA" };

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String sid = url.substring(url.lastIndexOf(':') + 1);
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:" + sid + ";MODE=Oracle;DB_CLOSE_DELAY=-1", info);
		Statement stat = conn.createStatement();
		try {
			for (String view : VIEWS) {
				stat.execute(view);
			}
		} finally {
			stat.close();
		}
		return conn;
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
