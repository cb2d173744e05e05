package net.melvinor;

import static org.junit.Assert.*;

import java.util.*;

import net.melvinor.util.UtilsServicios;

import org.junit.Test;

/** Person records, mail validation, groupings and id history. */
public class PfsTest extends PruebaServicios
{
    @Test
    public void consultasPorCodigoDocumentoYEnBloque() throws Exception
    {
        creaDemandante(301, "A");
        creaDemandante(302, "A");
        // The same seeded persons are found by document triple, by numeric code, and through the
        // local/remote variant by document, by code string or by numeric code.
        assertEquals("Nom301", ok(srv.consultaPFS(sesion, null, "01", "301", "T")).get("CAM_PFS_NOM"));
        assertEquals("302", ok(srv.consultaPFS(sesion, 302)).get("CAM_PFS_NUM_DOC"));
        assertEquals("301", ok(srv.consultaPFSLocalRemoto(sesion, "01", "301", "T")).get("CAM_PFS_COD"));
        assertEquals("302", ok(srv.consultaPFSLocalRemoto(sesion, "302", null, null, null)).get("CAM_PFS_COD"));
        assertEquals("301", ok(srv.consultaPFSLocalRemoto(sesion, 301)).get("CAM_PFS_COD"));
        falla("ERPFS0001", srv.consultaPFS(sesion, 399));
        // The bulk lookup answers one entry per code in the given order; the missing code 399 gets
        // its own ERPFS0001 entry while 301 still comes back.
        List l = srv.consultaMasivaPfsPorPerCod(sesion, Arrays.asList(301, 399));
        assertEquals("301", ((Map) l.get(0)).get("CAM_PFS_COD"));
        falla("ERPFS0001", (Map) l.get(1));
        // Bulk by id accepts a document pair without letter or a bare code, and answers in request
        // order.
        l = srv.consultaMasivaPfsPorID(sesion, Arrays.asList(m("CAM_PFS_TIP_DOC", "01", "CAM_PFS_NUM_DOC", "302"), m("CAM_PFS_COD", "301")));
        assertEquals("302", ((Map) l.get(0)).get("CAM_PFS_COD"));
        assertEquals("301", ((Map) l.get(1)).get("CAM_PFS_NUM_DOC"));
    }

    @Test
    public void altaAltaAutoYActivacion() throws Exception
    {
        Map d = m("CAM_PFS_TIP_DOC", "01", "CAM_PFS_NUM_DOC", "I3A", "CAM_PFS_NOM", "Pau", "CAM_PFS_AP1", "Serra");
        // A new document I3A registers in state 'A'; the same data again gives ERPFS0101.
        assertEquals("A", ok(srv.altaPFS(sesion, d)).get("CAM_PFS_EST"));
        falla("ERPFS0101", srv.altaPFS(sesion, d));
        d.remove("CAM_PFS_NOM");
        d.put("CAM_PFS_NUM_DOC", "I3B");
        // Without CAM_PFS_NOM the registration gives ERADM0002.
        falla("ERADM0002", srv.altaPFS(sesion, d));
        d.putAll(m("CAM_PFS_NOM", "Eva", "CAM_PFS_COR_ELE", "eva@example.com"));
        // Self-registration with a mail leaves state 'P' and issues a mail validation code;
        // activation by document then sets 'A', and activating again by code gives ERPFS0102.
        Map a = ok(srv.altaAutoPFS(sesion, d));
        assertEquals("P", a.get("CAM_PFS_EST"));
        assertNotNull(a.get("CAM_PFS_COD_VAL_COR"));
        assertEquals("A", ok(srv.activacionPFS(sesion, null, "01", "I3B", null)).get("CAM_PFS_EST"));
        falla("ERPFS0102", srv.activacionPFS(sesion, (String) a.get("CAM_PFS_COD"), null, null, null));
    }

    @Test
    public void modificacionesYCambiosDeDocumento() throws Exception
    {
        creaDemandante(311, "A");
        creaDemandante(312, "A");
        Map id = m("CAM_PFS_COD", "311"), otro = m("CAM_PFS_COD", "312");
        // Changing 311's document to "312", which person 312 already holds, gives ERPFS0101.
        falla("ERPFS0101", srv.modificacionPFS(sesion, m("CAM_PFS_NUM_DOC", "312"), id, null));
        assertEquals("I3N", ok(srv.modificacionPFS(sesion, m("CAM_PFS_NUM_DOC", "I3N"), id, null)).get("CAM_PFS_NUM_DOC"));
        String hoy = UtilsServicios.fecha(new Date());
        // Looking up the old document 311 on today's date answers the current id with the new
        // document I3N and an empty ERRORES map; the date 01/01/2999 gives ERPFS0001.
        Map act = ok(srv.obtenerIdPfsActualDesdeFecha(sesion, m("CAM_PFS_TIP_DOC", "01", "CAM_PFS_NUM_DOC", "311", "CAM_VID_FEC", hoy)));
        assertEquals(m("CAM_PFS_COD", "311", "CAM_PFS_TIP_DOC", "01", "CAM_PFS_NUM_DOC", "I3N", "CAM_PFS_LET_DOC", "T", "ERRORES", m()), act);
        falla("ERPFS0001", srv.obtenerIdPfsActualDesdeFecha(sesion, m("CAM_PFS_TIP_DOC", "01", "CAM_PFS_NUM_DOC", "311", "CAM_VID_FEC", "01/01/2999")));
        // The single variation keeps 311 as the previous document.
        List v = (List) ok(srv.consultarVariacionIdPorFecha(sesion, m("CAM_PFS_COD", "311", "CAM_VID_FEC", hoy))).get("VARIACIONES");
        assertEquals("311", ((Map) v.get(0)).get("CAM_VID_NUM_DOC_ANT"));
        assertEquals(1, v.size());
        // Changing the mail through the self-service path marks it unvalidated 'N' and issues a
        // new validation code.
        Map auto = ok(srv.modificacionAutoPFS(sesion, m("CAM_PFS_COR_ELE", "nou@example.com"), otro, null));
        assertEquals("N", auto.get("CAM_PFS_IND_COR_VAL"));
        assertNotNull(auto.get("CAM_PFS_COD_VAL_COR"));
        // A bean for module PFS and process MODIFICAR updates the name for the gestor session but
        // refuses the "consulta" session with ERADM0001.
        assertEquals("Pere", ok(fachada("PFS", "MODIFICAR").modificacionPFSUsr(sesion, m("CAM_PFS_NOM", "Pere"), otro)).get("CAM_PFS_NOM"));
        Integer consulta = srv.validar("consulta", "consulta");
        falla("ERADM0001", fachada("PFS", "MODIFICAR").modificacionPFSUsr(consulta, m("CAM_PFS_NOM", "X"), otro));
    }

    @Test
    public void elCorreoSeConsultaYSeValida() throws Exception
    {
        creaDemandante(321, "A");
        creaDemandante(322, "A");
        // Validating 321 with another person's address gives ERISE0035; its own address in
        // different case is accepted as 'S'.
        falla("ERISE0035", srv.validacionMailPFS(sesion, "321", null, null, null, "322@example.com"));
        assertEquals("S", ok(srv.validacionMailPFS(sesion, "321", null, null, null, "321@EXAMPLE.com")).get("CAM_PFS_IND_COR_VAL"));
        // 322 was never validated, so its flag stays 'N'; document I3X matches no one and gives
        // ERPFS0001.
        assertEquals("N", ok(srv.consultaMailPFS(sesion, "01", "322", "T", null)).get("CAM_PFS_IND_COR_VAL"));
        assertEquals("321@example.com", ok(srv.consultaMailPFS(sesion, "01", "321", "T", null)).get("CAM_PFS_COR_ELE"));
        falla("ERPFS0001", srv.consultaMailPFS(sesion, "01", "I3X", null, null));
    }

    @Test
    public void agrupacionesDePersonasDuplicadas() throws Exception
    {
        for (int c = 331; c <= 333; c++)
            creaDemandante(c, "A");
        // 331 is primary and 332 secondary; validation passes, and naming the same person on both
        // sides gives ERPFS0103.
        Map d = m("CAM_AGR_PFS_PRI", "331", "CAM_AGR_PFS_SEC", "332");
        ok(srv.validarAgrupacionPFS(sesion, d));
        falla("ERPFS0103", srv.validarAgrupacionPFS(sesion, m("CAM_AGR_PFS_PRI", "331", "CAM_AGR_PFS_SEC", "331")));
        // Only the returned grouping number is kept; creating the same pair again gives ERPFS0104,
        // and number -1 gives ERPFS0105.
        Map n = m("CAM_AGR_NUM", ok(srv.agrupacionPFS(sesion, d)).get("CAM_AGR_NUM"));
        falla("ERPFS0104", srv.agrupacionPFS(sesion, d));
        assertEquals("B", ok(srv.consultarAgrupacioPerNum(sesion, n)).get("CAM_AGR_EST"));
        falla("ERPFS0105", srv.consultarAgrupacioPerNum(sesion, m("CAM_AGR_NUM", "-1")));
        // Person 332 is found in exactly one grouping.
        assertEquals(1, ((List) ok(srv.consultarAgrupacionPFS(sesion, m("CAM_PFS_COD", "332"))).get("AGRUPACIONES")).size());
        // Unlocking moves state 'B' to 'D'; a second unlock gives ERPFS0106.
        assertEquals("D", ok(srv.desbloquearAgrupacionPFS(sesion, n)).get("CAM_AGR_EST"));
        falla("ERPFS0106", srv.desbloquearAgrupacionPFS(sesion, n));
        // The secondary is switched to 333 before the grouping is annulled to state 'N'.
        n.put("CAM_AGR_PFS_SEC", "333");
        assertEquals("333", ok(srv.modificarAgrupacionPFS(sesion, n)).get("CAM_AGR_PFS_SEC"));
        assertEquals("N", ok(srv.anularAgrupacionPFS(sesion, n)).get("CAM_AGR_EST"));
    }
}
