package net.melvinor.pub.servidor;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Scanner;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

/**
 * Starts the services: creates the schema and loads the seed data when the database is empty, then
 * boots OpenEJB in-process with the DataSource SicasDS and remote ejbd access on the loopback, and
 * keeps running. Settings (system properties): sicas.jdbc.url (default an HSQLDB file database under
 * ./datos), sicas.puerto (default 4201).
 */
public class Servidor
{
    private static final Logger myLog = Logger.getLogger(Servidor.class);

    public static void main(String[] args) throws Exception
    {
        arranca();
        myLog.info("SICAS/EJBServicios en ejbd://127.0.0.1:" + System.getProperty("sicas.puerto", "4201"));
        Thread.currentThread().join();
    }

    public static Context arranca() throws Exception
    {
        String url = System.getProperty("sicas.jdbc.url", "jdbc:hsqldb:file:datos/sicas");
        preparaBaseDatos(url);
        Properties p = new Properties();
        p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        p.put("openejb.embedded.remotable", "true");
        p.put("ejbd.bind", "127.0.0.1");
        p.put("ejbd.port", System.getProperty("sicas.puerto", "4201"));
        p.put("ejbds.disabled", "true");
        p.put("admin.disabled", "true");
        p.put("openejb.jndiname.format", "SICAS/{ejbName}");
        p.put("SicasDS", "new://Resource?type=DataSource");
        p.put("SicasDS.JdbcDriver", "org.hsqldb.jdbc.JDBCDriver");
        p.put("SicasDS.JdbcUrl", url);
        p.put("SicasDS.UserName", "SA");
        p.put("SicasDS.Password", "");
        return new InitialContext(p);
    }

    /** Runs the schema and seed scripts when the database has no user table yet. */
    private static void preparaBaseDatos(String url) throws Exception
    {
        try (Connection con = DriverManager.getConnection(url, "SA", ""))
        {
            try (ResultSet rs = con.getMetaData().getTables(null, null, "USU", null))
            {
                if (rs.next())
                    return;
            }
            ejecutaScript(con, "/sql/esquema.sql");
            ejecutaScript(con, "/sql/datos.sql");
        }
    }

    private static void ejecutaScript(Connection con, String recurso) throws Exception
    {
        try (InputStream in = Servidor.class.getResourceAsStream(recurso);
             Scanner sc = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter(";\\s*(\\n|$)");
             Statement st = con.createStatement())
        {
            while (sc.hasNext())
            {
                String sql = sc.next().replaceAll("(?m)^--.*$", "").trim();
                if (!sql.isEmpty())
                    st.execute(sql);
            }
        }
    }
}
