package local.util;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * JNDI context of a client of the services, built from the standard settings (jndi.properties or
 * the java.naming.* system properties): remote (ejbd://host:port) for a client program, local
 * inside the server's JVM.
 */
public class FactoriaConexiones
{
    public static Context getInitialContext() throws NamingException
    {
        return new InitialContext();
    }
}
