/*
 * Creates offers through altaOFE under authority code "09" and checks consultation, three
 * registration variants, conclusion, statewide diffusion, candidates and offer-demand records.
 * Each test builds its own offers through oferta. It refers to them by the year and sequence
 * number, or the CAM_OFE_IDE_OFE_BDA id, that the service returns. Demandants 1050 to 1053 are
 * inserted once for the class and shared by its tests.
 */
package net.melvinor;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

import net.melvinor.util.UtilsServicios;

import org.junit.BeforeClass;
import org.junit.Test;

/** Offers, candidates, offer-demand records. */
public class OfertasTest extends PruebaServicios
{
    /**
     * Formatted with UtilsServicios.fecha, so it compares as text with dates the services return.
     */
    private static final String HOY = UtilsServicios.fecha(new java.util.Date());

    @BeforeClass
    public static void demandantes() throws Exception
    {
        for (int p = 1050; p <= 1053; p++)
            creaDemandante(p, "A");
    }

    private static Map oferta(String ocu) throws Exception
    {
        // Contract type "100" and title "T" plus occupation, so a title like T4500 tells which
        // occupation an offer was created with.
        return srv.altaOFE(sesion, m("CAM_OFE_COD_AUT", "09", "CAM_OFE_OCU", ocu, "CAM_OFE_TIP_CON", "100", "CAM_OFE_TIT", "T" + ocu));
    }

    private static Map consulta(Map o) throws Exception
    {
        // Reads an offer back by authority "09" and the year and sequence taken from its creation
        // result.
        return srv.consultaOFE(sesion, "09", (String) o.get("CAM_OFE_ANO"), (String) o.get("CAM_OFE_NUM_SEC"));
    }

    private static Map par(int perCod, Map o)
    {
        // Pairs a person code with the offer's id; code 0 is passed where only the offer matters.
        return m("CAM_PFS_COD", "" + perCod, "CAM_OFE_IDE_OFE_BDA", (String) o.get("CAM_OFE_IDE_OFE_BDA"));
    }

    @Test
    public void altaConsultaConclusionYDifusionDeOfertas() throws Exception
    {
        Map a = oferta("4500"), b = oferta("5120");
        assertEquals(List.of(), errores(a));
        // Two offers created in a row get consecutive sequence numbers, so b's is a's plus one.
        assertEquals(Integer.parseInt((String) a.get("CAM_OFE_NUM_SEC")) + 1, Integer.parseInt((String) b.get("CAM_OFE_NUM_SEC")));
        assertEquals("T4500", consulta(a).get("CAM_OFE_TIT"));
        Map d = m("CAM_OFE_COD_AUT", "09", "CAM_OFE_OCU", "4500", "CAM_OFE_TIP_CON", "401");
        // The same data goes through three entry points: plain pre-registration leaves state 'P',
        // while the PEX and FA variants each stamp their own origin.
        assertEquals("P", consulta(srv.preRegistroOFE(sesion, d)).get("CAM_OFE_EST"));
        assertEquals("PEX", consulta(srv.preRegistroProgExpeOFE(sesion, d)).get("CAM_OFE_ORI"));
        assertEquals("FA", consulta(srv.cargaOfertaFeinaActiva(sesion, d)).get("CAM_OFE_ORI"));
        // Diffusion is accepted as 'S' while the offer is open; after manual conclusion with
        // reason "01" the state is 'C', and a second diffusion request gives EROFE0105.
        assertEquals("S", srv.solicitarDifusioEstatal(sesion, par(0, a)).get("CAM_OFE_DIF_EST"));
        Map c = par(0, a);
        c.put("CAM_OFE_MOT_CON", "01");
        assertEquals("C", srv.conclusionManualOfe(sesion, c).get("CAM_OFE_EST"));
        assertEquals(List.of("EROFE0105"), errores(srv.solicitarDifusioEstatal(sesion, par(0, a))));
        // Conclusion by error with reason "02" moves offer b to state 'E'.
        srv.conclusionManualOfePorError(sesion, "09", (String) b.get("CAM_OFE_ANO"), (String) b.get("CAM_OFE_NUM_SEC"), "02");
        assertEquals("E", consulta(b).get("CAM_OFE_EST"));
        // A year and sequence that match no offer give EROFE0101.
        assertEquals(List.of("EROFE0101"), errores(srv.consultaOFE(sesion, "09", "1999", "1")));
    }

    @Test
    public void unaOfertaConDatosInvalidosDevuelveLosErroresYNoQuedaGuardada() throws Exception
    {
        Map r = oferta("XX");
        assertEquals(List.of("EROFE0103"), r.get("ERRORES"));
        // The rejected offer comes back without an id.
        assertNull(r.get("CAM_OFE_IDE_OFE_BDA"));
        // Contract type "ZZ" is rejected with EROFE0104 by both the FA load and the PEX
        // pre-registration.
        Map d = m("CAM_OFE_COD_AUT", "09", "CAM_OFE_OCU", "4500", "CAM_OFE_TIP_CON", "ZZ", "CAM_OFE_TIT", "TXX");
        assertEquals(List.of("EROFE0104"), errores(srv.cargaOfertaFeinaActiva(sesion, d)));
        assertEquals(List.of("EROFE0104"), errores(srv.preRegistroProgExpeOFE(sesion, d)));
        // Every rejected request in this test, including oferta("XX"), carries the title TXX, so a
        // count of zero shows none of them stored a row.
        try (Connection con = bd(); ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM OFE WHERE CAM_OFE_TIT = 'TXX'"))
        {
            rs.next();
            assertEquals(0, rs.getInt(1));
        }
    }

    @Test
    public void vinculacionYConsultaDeCandidatos() throws Exception
    {
        Map a = oferta("4500");
        // Three link paths each succeed for a different person: the plain link, the diffusion
        // link, and altaCandidato through a bean built for module CAN and process MODIFICAR.
        assertEquals(List.of(), errores(srv.vinculacionCandidatoOferta(sesion, par(1050, a))));
        assertEquals(List.of(), errores(srv.vinculacionCandidatoOfertaDifusion(sesion, par(1051, a))));
        assertEquals(List.of(), errores(fachada("CAN", "MODIFICAR").altaCandidato(sesion, par(1052, a))));
        // Linking 1050 to the same offer again gives ERCAN0101; unseeded person 1099 gives
        // ERDEM0001.
        assertEquals(List.of("ERCAN0101"), errores(srv.vinculacionCandidatoOferta(sesion, par(1050, a))));
        assertEquals(List.of("ERDEM0001"), errores(srv.vinculacionCandidatoOferta(sesion, par(1099, a))));
        // A session for user "consulta" is refused by altaCandidato with ERADM0001, so 1053 stays
        // unlinked and the offer keeps three candidates.
        Integer otra = srv.validar("consulta", "consulta");
        assertEquals(List.of("ERADM0001"), errores(fachada("CAN", "MODIFICAR").altaCandidato(otra, par(1053, a))));
        String ano = (String) a.get("CAM_OFE_ANO"), sec = (String) a.get("CAM_OFE_NUM_SEC");
        assertEquals(3, ((List) srv.consultaCandidatos(sesion, "09", ano, sec, null).get("CANDIDATOS")).size());
        // The "DIF" filter keeps only the candidate linked through the diffusion path, 1051.
        List dif = (List) srv.consultaCandidatos(sesion, "09", ano, sec, "DIF").get("CANDIDATOS");
        assertEquals("Nom1051", ((Map) dif.get(0)).get("CAM_PFS_NOM"));
        assertEquals(1, dif.size());
        assertEquals(List.of("EROFE0101"), errores(srv.consultaCandidatos(sesion, "09", "1999", "1", null)));
    }

    @Test
    public void resultadosYDatosDelCandidato() throws Exception
    {
        Map a = oferta("5120");
        String id = (String) srv.vinculacionCandidatoOferta(sesion, par(1050, a)).get("CAM_CAN_ID");
        String ofe = (String) a.get("CAM_OFE_IDE_OFE_BDA"), ano = (String) a.get("CAM_OFE_ANO"), sec = (String) a.get("CAM_OFE_NUM_SEC");
        // The situation can be set by candidacy id or by person code plus offer id; both reach the
        // same record, so RE replaces AC, and an unknown id gives ERCAN0102.
        assertEquals("AC", srv.modificarResultadoSituacionCandidato(sesion, id, "AC").get("CAM_CAN_RES_SIT"));
        assertEquals("RE", srv.modificarResultadoSituacionCandidato(sesion, "1050", ofe, "RE").get("CAM_CAN_RES_SIT"));
        assertEquals(List.of("ERCAN0102"), errores(srv.modificarResultadoSituacionCandidato(sesion, "999999", "AC")));
        // Addresses person and offer by document and year/sequence; the read below still shows RE
        // from the previous call, while the comment "bien" and the return date HOY come from this
        // one.
        assertEquals(List.of(), errores(srv.gestioResSelCartaPres(sesion, "01", "1050", "T", "09", ano, sec, "S", "bien", HOY, "E", HOY)));
        Map c = srv.consultarDadesCandidat(sesion, "01", "1050", "T", "09", ano, sec);
        assertEquals("RE", c.get("CAM_CAN_RES_SIT"));
        assertEquals("bien", c.get("CAM_CAN_COM"));
        assertEquals(HOY, c.get("CAM_CAN_FEC_DEV"));
        assertEquals("Nom1050", c.get("CAM_PFS_NOM"));
        // Only 1050 is linked to this offer, so 1051 gives ERCAN0102.
        assertEquals(List.of("ERCAN0102"), errores(srv.consultarDadesCandidat(sesion, "01", "1051", "T", "09", ano, sec)));
    }

    @Test
    public void ofertaDemandaYOfertasDelDemandante() throws Exception
    {
        Map a = oferta("4500"), b = oferta("5120");
        String id = (String) srv.vinculacionCandidatoOferta(sesion, par(1053, a)).get("CAM_CAN_ID");
        // The remote insertion answers with the same candidacy id; a second insertion for that id
        // gives ERCAN0103.
        assertEquals(id, srv.insertarOfertaDemandaRemot(sesion, id).get("CAM_CAN_ID"));
        assertEquals(List.of("ERCAN0103"), errores(srv.insertarOfertaDemandaRemot(sesion, id)));
        // The local insertion takes person and offer directly, giving 1053 two offers in total.
        assertEquals(List.of(), errores(srv.insertarOfertaDemandaLocal(sesion, par(1053, b))));
        assertEquals(2, ((List) srv.consultaOfertaDemadnaPorDemandante(sesion, m("CAM_PFS_COD", "1053")).get("OFERTAS")).size());
        Map r = srv.consultarOfertaDemanda(sesion, null, "01", "1053", "T", HOY, HOY, "ORD");
        // Queried by document between HOY and HOY with order "ORD", the second entry is offer b,
        // titled T5120.
        assertEquals("T5120", ((Map) ((List) r.get("OFERTAS")).get(1)).get("CAM_OFE_TIT"));
        // By person code with type "EXP" the list is empty, and unseeded person 1099 gives
        // ERPFS0001.
        assertEquals(0, ((List) srv.consultarOfertaDemanda(sesion, "1053", null, null, null, null, null, "EXP").get("OFERTAS")).size());
        assertEquals(List.of("ERPFS0001"), errores(srv.consultarOfertaDemanda(sesion, "1099", null, null, null, null, null, null)));
    }
}
