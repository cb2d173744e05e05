/*
 * Drives service records of demandants 700 and 701 through request, offer, in-progress and done.
 * It also checks modification, cancellation, copying to another person and access refusal.
 * Services are found by code, by CAM_SER_ID or by CAM_SER_ID_GAL. The demandants and facade f are
 * set up once for the class, and each test uses its own service codes (A, B, C, D, E).
 */
package net.melvinor;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.melvinor.pub.EJBServicios.EJBServicios;

import org.junit.BeforeClass;
import org.junit.Test;

/** Services of a demand through their phases (4 requested, 3 offered, 2 in progress, 1 done). */
public class ServiciosDemTest extends PruebaServicios
{
    /**
     * Facade for SER and MODIFICAR, shared by all tests and assigned in demandantes before any
     * test runs.
     */
    static EJBServicios f;

    @BeforeClass
    public static void demandantes() throws Exception
    {
        creaDemandante(700, "A");
        creaDemandante(701, "A");
        f = fachada("SER", "MODIFICAR");
    }

    /** Person 700 and the keys and values given in turn. */
    static Map m(String... kv)
    {
        // The map starts with CAM_PFS_COD 700, which a later pair may replace, and m() alone gives
        // just that entry. An odd number of arguments makes kv[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        Map m = new HashMap();
        m.put("CAM_PFS_COD", "700");
        for (int i = 0; i < kv.length; i += 2)
            m.put(kv[i], kv[i + 1]);
        return m;
    }

    static void fase(String fase, Map r)
    {
        assertEquals(fase, ok(r).get("CAM_SER_FASE"));
    }

    @Test
    public void unServicioPasaPorSusFasesYOtroQuedaAparte() throws Exception
    {
        // Its CAM_SER_ID is kept so that A1 can be finished by id later.
        String id = (String) ok(f.solicitarServicioUsr(sesion, m("CAM_SER_COD", "A1", "CAM_SER_FEC_SOL", "01/12/2026"))).get("CAM_SER_ID");
        // A2 is only requested; the last line checks that it is still at phase 4.
        fase("4", srv.solicitarServicio(sesion, m("CAM_SER_COD", "A2")));
        fase("3", srv.ofrecerServicio(sesion, m("CAM_SER_COD", "A1")));
        fase("2", f.anotarServicioEnCursoUsr(sesion, m("CAM_SER_COD", "A1")));
        // Finishing by id keeps the request date given at the start and stores the end date.
        Map r = f.anotarServicioRecibidoPorIDUsr(sesion, m("CAM_SER_ID", id, "CAM_SER_FEC_FIN", "15/12/2026"));
        fase("1", r);
        assertEquals("01/12/2026", r.get("CAM_SER_FEC_SOL"));
        assertEquals("15/12/2026", r.get("CAM_SER_FEC_FIN"));
        // Finishing a done service again gives ERSER0102, and an id with no service gives
        // ERSER0101.
        falla("ERSER0102", srv.anotarServicioRecibidoPorID(sesion, m("CAM_SER_ID", id)));
        falla("ERSER0101", srv.anotarServicioRecibidoPorID(sesion, m("CAM_SER_ID", "999999")));
        // A3 is offered without a prior request, so it has no request date.
        r = f.ofrecerServicioUsr(sesion, m("CAM_SER_COD", "A3"));
        fase("3", r);
        assertNull(r.get("CAM_SER_FEC_SOL"));
        fase("2", srv.anotarServicioEnCurso(sesion, m("CAM_SER_COD", "A3")));
        fase("1", srv.anotarServicioRecibido(sesion, m("CAM_SER_COD", "A3")));
        fase("4", srv.consultaServicio(sesion, m("CAM_SER_COD", "A2")));
    }

    @Test
    public void seModificaPorClavePorIdPorGalileuYSegunFase() throws Exception
    {
        String id = (String) ok(srv.solicitarServicio(sesion, m("CAM_SER_COD", "B1", "CAM_SER_ID_GAL", "G700"))).get("CAM_SER_ID");
        // The observation is changed by code, by CAM_SER_ID_GAL, through the facade and by
        // CAM_SER_ID; only the last value, e, is checked.
        ok(srv.modificarServicio(sesion, m("CAM_SER_COD", "B1", "CAM_SER_OBS", "a")));
        ok(srv.modificarServicioGalileu(sesion, m("CAM_SER_ID_GAL", "G700", "CAM_SER_OBS", "b")));
        ok(f.modificarServicioUsr(sesion, m("CAM_SER_COD", "B1", "CAM_SER_OBS", "c")));
        ok(srv.modificarServeiPerIDGalileu(sesion, m("CAM_SER_ID_GAL", "G700", "CAM_SER_OBS", "d")));
        assertEquals("e", ok(srv.modificarServeiPerID(sesion, m("CAM_SER_ID", id, "CAM_SER_OBS", "e"))).get("CAM_SER_OBS"));
        Map d = m("CAM_SER_ID", id, "CAM_SER_CUR", "C7");
        // At phase 4 the requested-stage changes succeed, while the offered, offered-course and
        // start changes give ERSER0102.
        ok(srv.modificarServeiSolicitat(sesion, d));
        ok(f.modificarServicioFaseUsr(sesion, d, "4"));
        falla("ERSER0102", srv.modificarServeiOfert(sesion, d));
        falla("ERSER0102", srv.modificarCursOfert(sesion, d));
        falla("ERSER0102", srv.modificarIniciServei(sesion, d));
        // The course change ignores the observation sent with it, so CAM_SER_OBS stays e.
        Map r = srv.modificarCursServei(sesion, m("CAM_SER_ID", id, "CAM_SER_CUR", "C8", "CAM_SER_OBS", "x"));
        assertEquals("C8", ok(r).get("CAM_SER_CUR"));
        assertEquals("e", r.get("CAM_SER_OBS"));
        ok(srv.ofrecerServicio(sesion, m("CAM_SER_COD", "B1")));
        ok(srv.modificarServeiOfert(sesion, d));
        ok(srv.modificarCursOfert(sesion, d));
        // B1 is marked done straight from phase 3; after that the start date and done-stage
        // changes succeed.
        ok(srv.anotarServicioRecibido(sesion, m("CAM_SER_COD", "B1")));
        assertEquals("03/12/2026", ok(srv.modificarIniciServei(sesion, m("CAM_SER_ID", id, "CAM_SER_FEC_INI", "03/12/2026"))).get("CAM_SER_FEC_INI"));
        ok(srv.modificarServeiRealitzat(sesion, d));
        assertEquals("C9", ok(srv.modificarCursRealitzat(sesion, m("CAM_SER_ID", id, "CAM_SER_CUR", "C9"))).get("CAM_SER_CUR"));
        falla("ERSER0101", srv.modificarServicio(sesion, m("CAM_SER_COD", "NO")));
    }

    @Test
    public void seAnulaUnaFaseOTodoElServicio() throws Exception
    {
        String id = (String) ok(srv.solicitarServicio(sesion, m("CAM_SER_COD", "C1"))).get("CAM_SER_ID");
        ok(srv.ofrecerServicio(sesion, m("CAM_SER_COD", "C1")));
        Map d = m("CAM_SER_ID", id);
        // The request of an offered service cannot be cancelled. Cancelling the offer brings it
        // back to 4 and clears the offer date.
        falla("ERSER0102", srv.anularSolicitudServei(sesion, d));
        Map r = srv.anularOferimentServei(sesion, d);
        fase("4", r);
        assertNull(r.get("CAM_SER_FEC_OFE"));
        // Cancelling the request sets CAM_SER_EST to N. Cancelling completion is then refused with
        // ERSER0103.
        assertEquals("N", ok(srv.anularSolicitudServei(sesion, d)).get("CAM_SER_EST"));
        falla("ERSER0103", srv.anularRealitzacioServei(sesion, d));
        ok(srv.solicitarServicio(sesion, m("CAM_SER_COD", "C2")));
        // C2 goes from requested to done directly, and cancelling completion brings it back to 4.
        id = (String) ok(srv.anotarServicioRecibido(sesion, m("CAM_SER_COD", "C2"))).get("CAM_SER_ID");
        fase("4", srv.anularRealitzacioServei(sesion, m("CAM_SER_ID", id)));
        // A second cancel of the whole service gives ERSER0103.
        assertEquals("N", ok(srv.anularServicio(sesion, m("CAM_SER_COD", "C2"))).get("CAM_SER_EST"));
        falla("ERSER0103", srv.anularServicio(sesion, m("CAM_SER_COD", "C2")));
    }

    @Test
    public void seConsultaYSeCopiaAOtraPersona() throws Exception
    {
        String id = (String) ok(srv.solicitarServicio(sesion, m("CAM_SER_COD", "D1", "CAM_SER_CUR", "C1"))).get("CAM_SER_ID");
        EJBServicios c = fachada("SER", "CONSULTAR");
        assertEquals(id, ok(c.consultaServicioUsr(sesion, m("CAM_SER_COD", "D1"))).get("CAM_SER_ID"));
        // Copies the service to the person with document 01 701 T; the result reports CAM_PFS_COD
        // 701.
        Map r = ok(srv.insertarServicio(sesion, m("CAM_SER_ID", id, "CAM_PFS_TIP_DOC", "01", "CAM_PFS_NUM_DOC", "701", "CAM_PFS_LET_DOC", "T")));
        assertEquals("701", r.get("CAM_PFS_COD"));
        List l = (List) ok(srv.consultaListaServicios(sesion, "01", "701", "T")).get("SERVICIOS");
        assertEquals(1, l.size());
        assertEquals("C1", ((Map) l.get(0)).get("CAM_SER_CUR"));
        Map p = new HashMap();
        p.put("CAM_PFS_COD", "701");
        // The three list queries, by document, through the CONSULTAR facade and by person number,
        // must give the same list.
        assertEquals(l, ok(c.consultaListaServiciosUsr(sesion, p)).get("SERVICIOS"));
        assertEquals(l, ok(srv.consultaListaServicios(sesion, p)).get("SERVICIOS"));
        falla("ERSER0101", srv.insertarServicio(sesion, m("CAM_SER_ID", "999999")));
    }

    @Test
    public void sinDerechoNoSeConsultaNiSeModifica() throws Exception
    {
        Integer otra = srv.validar("consulta", "consulta");
        falla("ERADM0001", f.solicitarServicioUsr(otra, m("CAM_SER_COD", "E1")));
        // consulta is refused on SER even for CONSULTAR.
        falla("ERADM0001", fachada("SER", "CONSULTAR").consultaListaServiciosUsr(otra, m()));
    }
}
