/*
 * Exercises the entry points shared by every area: obtaining a facade, login and logout, the data
 * a session exposes, the ON_LINE state row, reads from the value table and the external-service
 * audit. Tests use the shared srv and sesion, and two of them also read or change tables directly
 * through bd().
 */
package net.melvinor;

import static org.junit.Assert.*;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.melvinor.pub.EJBServicios.EJBServicios;

import org.junit.Test;

/** Start, login, session data, availability gate, code table and audit. */
public class ServiciosBaseTest extends PruebaServicios
{
    @Test
    public void lasDosFormasDeLaFactoriaDanUnaFachadaQueSirve() throws Exception
    {
        EJBServicios f = fachada("DEM", "CONSULTAR");
        assertEquals("gestor", f.getIdUsuario(sesion));
        // The factory route gives a facade for the same session user as fachada.
        assertEquals("gestor", FactoriaServicios.getInstancia().getFachadaServicios().getIdUsuario(sesion));
        // With CAN CONSULTAR a create gets ERADM0001. With MODIFICAR the empty map may still raise
        // other errors, so the next line only checks that the errors are not that same list.
        falla("ERADM0001", fachada("CAN", "CONSULTAR").altaCandidato(sesion, m()));
        assertNotEquals(Arrays.asList("ERADM0001"), errores(fachada("CAN", "MODIFICAR").altaCandidato(sesion, m())));
    }

    @Test
    public void validarDaUnaSesionNuevaYLogOutLaCierra() throws Exception
    {
        Integer otra = srv.validar("gestor", "gestor");
        assertNotEquals(sesion, otra);
        assertEquals("0801", srv.getIdEntidadGestora(otra));
        // logOut takes the session number as a string. Afterwards that number is rejected, just
        // like one never issued.
        srv.logOut(otra.toString());
        rechazada(otra);
        rechazada(987654);
        // A wrong password and an unknown user must both raise the USUARIO_NO_VALIDO message.
        for (String[] mal : new String[][] {{"gestor", "otra"}, {"nadie", "gestor"}})
            try
            {
                srv.validar(mal[0], mal[1]);
                fail("login aceptado: " + mal[0]);
            }
            catch (RemoteException e)
            {
                assertTrue(e.getMessage().contains("USUARIO_NO_VALIDO"));
            }
    }

    /**
     * Passes only if getIdUsuario throws a RemoteException mentioning USUARIO_NO_VALIDO.
     */
    private static void rechazada(Integer id)
    {
        try
        {
            srv.getIdUsuario(id);
            fail("sesion aceptada: " + id);
        }
        catch (RemoteException e)
        {
            assertTrue(e.getMessage().contains("USUARIO_NO_VALIDO"));
        }
    }

    @Test
    public void losDatosDeSesionVienenDelUsuarioYSuOficina() throws Exception
    {
        Integer otra = srv.validar("consulta", "consulta");
        assertEquals("CC-GIR1", srv.getCodigoEntidadGestora(otra));
        assertEquals("UAG17", srv.getCodigoUAGEntidadGestora(otra));
        assertEquals("1701", srv.getIdEntidadGestora(otra));
        // The generic id 17 here matches the first two digits of 1701.
        assertEquals("17", srv.getIdEntidadGestoraGenerica(otra));
        assertEquals("consulta", srv.getIdUsuario(otra));
        assertEquals("C", srv.getTipoDeCentroEntidadGestora(otra));
        assertEquals("CC", srv.getTipoEntidadGestora(otra));
        Map usuario = srv.getDatosUsuario(otra);
        assertEquals("Usuari de consulta", usuario.get("CAM_USU_NOM"));
        // The password column is not among the returned user data.
        assertFalse(usuario.containsKey("CAM_USU_CLA"));
        assertTrue(srv.esFuncionConAcceso(otra, "DEM", "CONSULTAR"));
        assertFalse(srv.esFuncionConAcceso(otra, "DEM", "MODIFICAR"));
    }

    @Test
    public void conElEstadoOnLineApagadoSeRechazaTodo() throws Exception
    {
        try (Connection con = bd())
        {
            // With ON_LINE set to N, even the valid shared session is refused. The finally block
            // sets it back to S, otherwise the last line and later tests would fail.
            con.createStatement().executeUpdate("UPDATE ESTADO SET CAM_EST_VAL = 'N' WHERE CAM_EST_COD = 'ON_LINE'");
            try
            {
                srv.getIdUsuario(sesion);
                fail("peticion aceptada fuera de linea");
            }
            catch (RemoteException e)
            {
                assertTrue(e.getMessage().contains("USUARIO_NO_VALIDO"));
            }
            finally
            {
                con.createStatement().executeUpdate("UPDATE ESTADO SET CAM_EST_VAL = 'S' WHERE CAM_EST_COD = 'ON_LINE'");
            }
        }
        assertEquals("gestor", srv.getIdUsuario(sesion));
    }

    @Test
    public void laTablaDeValoresSeLeePorCampoClaveEIdioma() throws Exception
    {
        // The lookup takes a table, optionally one group code or a list of them, a key and a
        // field. With the list ("09", "08") the key 080193 is still found.
        assertEquals("Suspendida", srv.getElemento(sesion, "SIT_ADM", "S", "DESCRIPCION"));
        assertEquals("Girona", srv.getElemento(sesion, "MUNICIPIO", "17", "170792", "NOMBRE"));
        assertNull(srv.getElemento(sesion, "MUNICIPIO", "08", "170792", "NOMBRE"));
        assertEquals("Barcelona", srv.getElemento(sesion, "MUNICIPIO", Arrays.asList("09", "08"), "080193", "NOMBRE"));
        assertEquals(2, srv.getElementos(sesion, "MUNICIPIO", "08", "NOMBRE").size());
        assertEquals("Barcelona", srv.getElementos(sesion, "MUNICIPIO", Arrays.asList("09", "08"), "NOMBRE").get("080193"));
        // size * 2 == 6 means SIT_ADM yields three entries.
        assertEquals(6, srv.getElementos(sesion, "SIT_ADM", "DESCRIPCION").size() * 2);
        assertEquals("Baixa", srv.getElementos(sesion, "SIT_ADM", "DESCRIPCION", 2, "N").get("B"));
    }

    @Test
    public void laAuditoriaGuardaOrigenYDirecciones() throws Exception
    {
        Map datos = new HashMap();
        datos.put("CAM_AUD_SERV", "consultaPFS");
        // The origin and both addresses must be stored in AUD_SERV_EXT exactly as given.
        srv.auditoriaServExt(sesion, datos, "PORTAL", "203.0.113.7", "10.1.2.3");
        try (Connection con = bd(); ResultSet rs = con.createStatement().executeQuery(
                "SELECT CAM_AUD_ORI, CAM_AUD_IP_PUB, CAM_AUD_IP_PRI FROM AUD_SERV_EXT WHERE CAM_AUD_SERV = 'consultaPFS'"))
        {
            assertTrue(rs.next());
            assertEquals("PORTAL", rs.getString(1));
            assertEquals("203.0.113.7", rs.getString(2));
            assertEquals("10.1.2.3", rs.getString(3));
        }
    }
}
