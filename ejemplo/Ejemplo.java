/** Client example: logs in to the started server, makes one call and logs out (see README). */
import java.util.Map;

import net.melvinor.FactoriaServicios;
import net.melvinor.pub.EJBServicios.EJBServicios;

public class Ejemplo
{
    public static void main(String[] args) throws Exception
    {
        EJBServicios srv = FactoriaServicios.getInstancia().getFachadaServicios();
        Integer sesion = srv.validar("gestor", "gestor");
        System.out.println("sesion " + sesion + ", oficina " + srv.getCodigoEntidadGestora(sesion));
        Map situaciones = srv.getElementos(sesion, "SIT_ADM", "DESCRIPCION", 1, "NULL");
        System.out.println("situaciones administrativas: " + situaciones);
        srv.logOut(sesion.toString());
    }
}
