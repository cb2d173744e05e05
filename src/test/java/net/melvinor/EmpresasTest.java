/*
 * Exercises the EPR and EPL services of the shared bean: registration with its duplicate check,
 * lookups by field, and synchronisation of one record to a search index. The sync test starts a
 * ServidorIndice stub on a free port and points sicas.elastic.url at it. It reads the indexed JSON
 * back over HTTP, stops the stub, then expects the same call to fail with EREPR0102. Records such
 * as B08000001 "Tallers Puig SL" and EPL 1 with activity 4520 are expected to exist before the
 * tests run.
 */
package net.melvinor;

import static org.junit.Assert.*;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.melvinor.stubs.ServidorIndice;

import org.junit.Test;

/** Employers, companies and their synchronisation to the search index. */
public class EmpresasTest extends PruebaServicios
{
    @Test
    public void altaActivacionEprRegistraOActivaYRechazaElDuplicado() throws Exception
    {
        // A new document registers with no errors in state 'A'; the same document again gives
        // EREPR0101 whatever the name, and a request with no document gives ERADM0002.
        Map r = srv.altaActivacionEPR(sesion, m("CAM_EPR_NUM_DOC", "B11000111", "CAM_EPR_NOM", "Forns Nous SL"));
        assertEquals(Arrays.asList(), errores(r));
        assertEquals("A", r.get("CAM_EPR_EST"));
        assertEquals(Arrays.asList("EREPR0101"), errores(srv.altaActivacionEPR(sesion, m("CAM_EPR_NUM_DOC", "B11000111", "CAM_EPR_NOM", "Altre"))));
        assertEquals("A", srv.altaActivacionEPR(sesion, m("CAM_EPR_NUM_DOC", "B17000002", "CAM_EPR_NOM", "Hotel Girona SA")).get("CAM_EPR_EST"));
        assertEquals(Arrays.asList("ERADM0002"), errores(srv.altaActivacionEPR(sesion, m("CAM_EPR_NOM", "Sense document"))));
    }

    @Test
    public void consultarEmpresarisYEmpresesBuscanPorLosCamposDados() throws Exception
    {
        // Municipality 080193 must list "Tallers Puig SL" first; unmatched values return an empty
        // list, not an error.
        List l = srv.consultarEmpresaris(sesion, m("CAM_EPR_MUN", "080193"));
        assertEquals("Tallers Puig SL", ((Map) l.get(0)).get("CAM_EPR_NOM"));
        assertTrue(srv.consultarEmpresaris(sesion, m("CAM_EPR_NUM_DOC", "NO-EXISTE")).isEmpty());
        assertEquals(1, srv.consultarEmpreses(sesion, m("CAM_EPL_ACT", "4520")).size());
        assertTrue(srv.consultarEmpreses(sesion, m("CAM_EPL_MUN", "999999")).isEmpty());
    }

    @Test
    public void altaEplFeinaActivaRegistraLaEmpresaUnaVez() throws Exception
    {
        // The id in the result is used to read the record back; this path stamps origin 'FA', and
        // repeating the document gives EREPL0101.
        Map r = srv.altaEplFeinaActiva(sesion, m("CAM_EPL_NUM_DOC", "B43000999", "CAM_EPL_NOM", "Vins del Priorat SL"));
        assertEquals(Arrays.asList(), errores(r));
        Map epl = (Map) srv.consultarEmpreses(sesion, m("CAM_EPL_ID", (String) r.get("CAM_EPL_ID"))).get(0);
        assertEquals("FA", epl.get("CAM_EPL_ORI"));
        assertEquals(Arrays.asList("EREPL0101"), errores(srv.altaEplFeinaActiva(sesion, m("CAM_EPL_NUM_DOC", "B43000999", "CAM_EPL_NOM", "Altra"))));
    }

    @Test
    public void laSincronizacionEnviaCadaRegistroAlIndiceOFallaSinEl() throws Exception
    {
        // Port 0 makes the stub bind a free port, read back through getPuerto.
        ServidorIndice indice = new ServidorIndice(0);
        try
        {
            // Set before the sync calls so they write to the stub; each call reports "1" in
            // CAM_NUM_DOC_SINC for the single matching record.
            System.setProperty("sicas.elastic.url", "http://127.0.0.1:" + indice.getPuerto());
            Map r = srv.sincronizarEprOracleElastic(sesion, m("CAM_EPR_NUM_DOC", "B08000001"));
            assertEquals("1", r.get("CAM_NUM_DOC_SINC"));
            assertTrue(lee("http://127.0.0.1:" + indice.getPuerto() + "/empresaris/_doc/1").contains("\"CAM_EPR_NOM\":\"Tallers Puig SL\""));
            assertEquals("1", srv.sincronizarEplOracleElastic(sesion, m("CAM_EPL_ID", "1")).get("CAM_NUM_DOC_SINC"));
            assertTrue(lee("http://127.0.0.1:" + indice.getPuerto() + "/empreses/_doc/1").contains("\"CAM_EPL_ACT\":\"4520\""));
        }
        finally
        {
            // Stopped in finally so the port is released even when an assertion fails.
            indice.para();
        }
        // The property still names the stopped port, and the service answers with EREPR0102 in the
        // result instead of throwing.
        assertEquals(Arrays.asList("EREPR0102"), errores(srv.sincronizarEprOracleElastic(sesion, m("CAM_EPR_NUM_DOC", "B08000001"))));
    }

    private static String lee(String url) throws Exception
    {
        try (Scanner sc = new Scanner(new URL(url).openStream(), "UTF-8"))
        {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // response body as one token.
            return sc.useDelimiter("\\A").next();
        }
    }
}
