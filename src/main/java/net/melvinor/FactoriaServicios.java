/*
 * Hands out EJBServicios beans through one lazily created factory object. The naming context and
 * the home interface are cached on that object after their first successful lookup, and each call
 * then asks the home for a new bean. The three-argument variant also sets module, process and key
 * on the bean before returning it. Failures are logged and rethrown unchanged.
 */
package net.melvinor;

import javax.naming.Context;
import javax.naming.NamingException;

import local.util.FactoriaConexiones;

import net.melvinor.pub.EJBServicios.EJBServicios;
import net.melvinor.pub.EJBServicios.EJBServiciosHome;

import org.apache.log4j.Logger;

public class FactoriaServicios
{

    /**
     * Stays null if getInitialContext throws, so the next call tries again.
     */
    Context ctx = null;

    /**
     * Looked up once under the JNDI name below and reused for every later create.
     */
    EJBServiciosHome ejbServiciosHome = null;
    
    Logger myLog = Logger.getLogger(this.getClass());
    
    static FactoriaServicios instancia=null;
    
    
     protected FactoriaServicios()
    {   
    }
    
    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static FactoriaServicios getInstancia()
    {
        if (instancia==null)
            instancia= new FactoriaServicios();
        
        return instancia;
    }
    
    /**
     * Obtiene una nueva instancia del EJB de servicios.
     */
    public EJBServicios getFachadaServicios() throws Exception
    {
        EJBServicios ejbServicios = null;

        try
        {
            if (ctx == null)
                ctx = FactoriaConexiones.getInitialContext();
        }
        catch (NamingException e)
        {
            myLog.error("Error (NamingExc) al obtener EJBServicios - getFachadaServicios");                
            throw e;
        }

        // A failing lookup is not logged here, and the field stays null.
        if (ejbServiciosHome == null)
            ejbServiciosHome = (EJBServiciosHome) ctx
                    .lookup("SICAS/EJBServicios");

        try
        {
            // Each call gets its own bean, while all calls share one home.
            ejbServicios = ejbServiciosHome.create();
            
        }
        catch (Exception e)
        {
            myLog.error("Error al obtener EJBServicios - getFachadaServicios");  
            throw e;
        }
        
        return ejbServicios;
    }
    
    public EJBServicios getFachadaServicios(String modulo, String proceso, String clave) throws Exception
    {
        EJBServicios ejbServicios = null;

        try
        {
            if (ctx == null)
                ctx = FactoriaConexiones.getInitialContext();
        }
        catch (NamingException e)
        {
            myLog.error("Error (NamingExc) al obtener EJBServicios - getFachadaServicios");                
            throw e;
        }

        if (ejbServiciosHome == null)
            ejbServiciosHome = (EJBServiciosHome) ctx
                    .lookup("SICAS/EJBServicios");

        try
        {
            ejbServicios = ejbServiciosHome.create();
            // An exception from any setter is logged and rethrown, so the partly configured bean
            // is not returned.
            ejbServicios.setModulo(modulo);
            ejbServicios.setProceso(proceso);
            ejbServicios.setClave(clave);
            
        }
        catch (Exception e)
        {
            myLog.error("Error al obtener EJBServicios - getFachadaServicios");  
            throw e;
        }
        
        return ejbServicios;
    }
}
