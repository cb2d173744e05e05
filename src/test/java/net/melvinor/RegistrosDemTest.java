/*
 * Runs create, modify, read and delete cycles on records attached to a demand: certificates,
 * competence units, agreement relations, itineraries and the PIN. Each test seeds its own
 * demandant from 800 to 804 and uses 899, never seeded here, to get ERDEM0001. Dates travel as
 * dd/MM/yyyy strings and come back unchanged.
 */
package net.melvinor;

import static org.junit.Assert.*;

import java.util.List;
import java.util.Map;

import net.melvinor.pub.EJBServicios.EJBServicios;

import org.junit.Test;

/** Certificates, competence units, agreements, itineraries and PIN of a demand. */
public class RegistrosDemTest extends PruebaServicios
{
    @Test
    public void certificadosDeProfesionalidad() throws Exception
    {
        creaDemandante(800, "A");
        // One map is reused through the cycle: a duplicate gives ERDEM0302, the route and date are
        // changed and read back, and after removal the read gives ERDEM0301.
        Map p = m("CAM_PFS_COD", "800", "CAM_CP_COD", "CP01", "CAM_DEM_CP_VIA", "F");
        ok(srv.altaDemCertProf(sesion, p));
        falla("ERDEM0302", srv.altaDemCertProf(sesion, p));
        p.put("CAM_DEM_CP_VIA", "A");
        p.put("CAM_DEM_CP_FEC_OBT", "01/02/2026");
        ok(srv.modificacioDemCertProf(sesion, p));
        Map c = ok(srv.consultaDemCertProf(sesion, "800", "CP01"));
        assertEquals("A", c.get("CAM_DEM_CP_VIA"));
        assertEquals("01/02/2026", c.get("CAM_DEM_CP_FEC_OBT"));
        ok(srv.baixaDemCertProf(sesion, p));
        falla("ERDEM0301", srv.consultaDemCertProf(sesion, "800", "CP01"));
        falla("ERDEM0001", srv.altaDemCertProf(sesion, m("CAM_PFS_COD", "899", "CAM_CP_COD", "CP01")));
    }

    @Test
    public void unidadesDeCompetencia() throws Exception
    {
        creaDemandante(801, "A");
        // Competence units are keyed by document rather than by person code; the list is read by
        // document "801", and a second removal gives ERDEM0303.
        Map p = m("CAM_PFS_TIP_DOC", "01", "CAM_PFS_NUM_DOC", "801", "CAM_UC_COD", "UC7", "CAM_DEM_UC_VIA", "F");
        ok(srv.altaDemUnitComp(sesion, p));
        p.put("CAM_DEM_UC_VIA", "A");
        ok(srv.modificacioDemUnitComp(sesion, p));
        List l = (List) ok(srv.consultaDemUnitComp(sesion, "801", null)).get("LISTA");
        assertEquals("A", ((Map) l.get(0)).get("CAM_DEM_UC_VIA"));
        ok(srv.baixaDemUnitComp(sesion, p));
        falla("ERDEM0303", srv.baixaDemUnitComp(sesion, p));
    }

    @Test
    public void relacionesConConvenios() throws Exception
    {
        creaDemandante(802, "A");
        // A duplicate relation gives ERDEM0306; the end date added next is read back, and
        // modifying agreement CNV9, which has no relation, gives ERDEM0305.
        Map p = m("CAM_PFS_COD", "802", "CAM_CNV_COD", "CNV8", "CAM_DEM_CNV_FEC_INI", "01/03/2026");
        ok(srv.altaRelacioDemConvAC(sesion, p));
        falla("ERDEM0306", srv.altaRelacioDemConvAC(sesion, p));
        p.put("CAM_DEM_CNV_FEC_FIN", "30/06/2026");
        ok(srv.modificacioRelacioDemConvAC(sesion, p));
        assertEquals("30/06/2026", ok(srv.consultaRelacioDemConvAC(sesion, p)).get("CAM_DEM_CNV_FEC_FIN"));
        // Listing by agreement returns the person's document and administrative situation with the
        // relation.
        List l = (List) ok(srv.consultarDemandesPerConveni(sesion, m("CAM_CNV_COD", "CNV8"))).get("LISTA");
        assertEquals(1, l.size());
        assertEquals("802", ((Map) l.get(0)).get("CAM_PFS_NUM_DOC"));
        assertEquals("A", ((Map) l.get(0)).get("CAM_DEM_SIT_ADM"));
        falla("ERDEM0305", srv.modificacioRelacioDemConvAC(sesion, m("CAM_PFS_COD", "802", "CAM_CNV_COD", "CNV9")));
    }

    @Test
    public void itinerarios() throws Exception
    {
        creaDemandante(803, "A");
        // The itinerary calls go through a bean for module DEM and process ITINERARI; the
        // "consulta" session is refused with ERADM0001.
        EJBServicios f = fachada("DEM", "ITINERARI");
        Map p = m("CAM_PFS_COD", "803", "CAM_ITI_TIP", "OR", "CAM_ITI_FEC_INI", "01/04/2026");
        // The id from creation is stored back in p, so later calls address that itinerary; after
        // annulment a modification gives ERDEM0307.
        p.put("CAM_ITI_ID", ok(f.altaItinerariDemanda(sesion, p)).get("CAM_ITI_ID"));
        p.put("CAM_ITI_TIP", "FP");
        ok(f.modificarItinerariDemanda(sesion, p));
        ok(f.modificarDadesItinerariActivitat(sesion, m("CAM_ITI_ID", (String) p.get("CAM_ITI_ID"), "CAM_ITI_ACT_COD", "TALLER")));
        Map i = (Map) ((List) ok(f.consultarItinerariDemanda(sesion, p)).get("LISTA")).get(0);
        assertEquals("FP", i.get("CAM_ITI_TIP"));
        assertEquals("TALLER", i.get("CAM_ITI_ACT_COD"));
        ok(f.anularItinerariDemanda(sesion, p));
        falla("ERDEM0307", f.modificarItinerariDemanda(sesion, p));
        falla("ERDEM0001", f.consultarItinerariDemanda(sesion, m("CAM_PFS_COD", "899")));
        falla("ERADM0001", f.altaItinerariDemanda(srv.validar("consulta", "consulta"), p));
    }

    @Test
    public void pinDeLaDemanda() throws Exception
    {
        creaDemandante(804, "A");
        // The PIN is found by document even though the mail in the map differs; the seeded PIN
        // equals the code 804 until it is set to 7788.
        Map d = m("CAM_PFS_TIP_DOC", "01", "CAM_PFS_NUM_DOC", "804", "CAM_PFS_COR_ELE", "otro@example.com");
        assertEquals("804", ok(srv.consultarPin(sesion, d)).get("CAM_CCAA_DEM_PIN"));
        ok(srv.actualitzacioPin(sesion, m("CAM_PFS_COD", "804"), "7788"));
        assertEquals("7788", ok(srv.consultarPin(sesion, d)).get("CAM_CCAA_DEM_PIN"));
        // The mail here is not the registered one, so sending the PIN gives ERISE0035.
        falla("ERISE0035", srv.enviarPinPorMailAlDemandante(sesion, d));
        falla("ERDEM0001", srv.consultarPin(sesion, m("CAM_PFS_COD", "899")));
    }
}
