package net.intermediacion.contrato.util;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import local.seguridad.InterfaceSesionUsuario;

/**
 * Connections from the container's DataSource (resource SicasDS); inside a bean call they join its
 * transaction. The caller closes them.
 */
public class UtilidadesDatos
{
    public static final String DATASOURCE = "java:openejb/Resource/SicasDS";

    private static final UtilidadesDatos instancia = new UtilidadesDatos();

    private DataSource ds;

    public static UtilidadesDatos getInstancia()
    {
        return instancia;
    }

    public Connection getConnectionJTA(InterfaceSesionUsuario isu) throws SQLException, NamingException
    {
        if (ds == null)
            ds = (DataSource) new InitialContext().lookup(DATASOURCE);
        return ds.getConnection();
    }
}
