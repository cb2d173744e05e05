/*
 * Checks that each update service for a demand's sections stores its data, by calling the services
 * on a newly created demandant and then reading the whole demand back. The helper dem reads the
 * demand through consultaDem, and niv reads its CAM_DEM_NIV. The helper e asserts the exact error
 * codes of a result, v picks several fields in order, and secciones compares every list section
 * with y and every map section with x. Tests that write create their own demandant number (600 to
 * 606).
 */
package net.melvinor;

import static org.junit.Assert.*;

import java.util.*;

import net.melvinor.pub.EJBServicios.EJBServicios;

import org.junit.Test;

/** Sections, curriculum, collectives, training, Q. */
public class SeccionesDemTest extends PruebaServicios
{
    private static Map dem(int p) throws Exception
    {
        return srv.consultaDem(sesion, p);
    }

    private static Map niv(int p) throws Exception
    {
        // Reads the demand again on each call, so each update gets the CAM_DEM_NIV value current
        // at that moment, not one read earlier as viejo is.
        return m("CAM_DEM_NIV", dem(p).get("CAM_DEM_NIV"));
    }

    /**
     * LISTAS names the sections that hold lists and MAPAS those that hold single maps,
     * space-separated so secciones can split them.
     */
    private static final String P = "CAM_PFS_COD", N = "CAM_CCAA_DEM_NIV_PRO",
            LISTAS = "IDIOMAS CON_INF CON_ESP PER_CON VEHICULOS EXPERIENCIAS TITULACIONES CARNETS_PRO FORM_COMP",
            MAPAS = "OCU_SOL DISPO ALTRES_CAMPS";

    /**
     * The keys are joined as LISTAS + otras + MAPAS, so otras must begin and end with a space: "
     * AMB_REST " gives "... FORM_COMP AMB_REST OCU_SOL ...", and " " leaves one space. Membership
     * is a substring test on those strings, so a map key found inside LISTAS or otras would be
     * expected to hold y.
     */
    private static void secciones(Map d, Object y, Object x, String otras)
    {
        for (String s : (LISTAS + otras + MAPAS).split(" "))
            assertEquals(s, LISTAS.contains(s) || otras.contains(s) ? y : x, d.get(s));
    }

    private static List l(Object... o)
    {
        // Fixed-size view over the arguments; l() is an empty list, which e uses for "no errors
        // expected".
        return Arrays.asList(o);
    }

    private static void e(Map r, String... codigos)
    {
        // The codes are compared as an ordered list, so extra, missing or reordered codes all
        // fail; with no codes the error list must be empty. The whole result is the failure
        // message.
        assertEquals(r.toString(), l(codigos), errores(r));
    }

    private static List v(Map d, String... claves)
    {
        // Gives the values in the order of the keys, with null for an absent key, so one
        // assertEquals can check several fields.
        return Arrays.stream(claves).map(d::get).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void seccionesConNivel() throws Exception
    {
        creaDemandante(600, "A");
        // viejo is the level read before any update and is used only at the end to get a
        // rejection. Map sections receive x, and list sections receive y, a one-element list of x.
        Map d = dem(600), viejo = niv(600), x = m("X", "1");
        List y = l(x);
        // Every call gets the same d but a freshly read level. Only the languages call also takes
        // a code, N2, which is checked under N at the end.
        e(srv.modifDemIdiomas(sesion, "N2", y, d, niv(600)));
        e(srv.modifDemConocimientosInformaticos(sesion, y, d, niv(600)));
        e(srv.modifDemConocimientosEspecificos(sesion, y, d, niv(600)));
        e(srv.modifDemPermisosCondu(sesion, y, d, niv(600)));
        e(srv.modifDemVehiculos(sesion, y, d, niv(600)));
        e(srv.modificarSiDemaExpe(sesion, y, d, niv(600)));
        e(srv.modificarSiDemaTitu(sesion, y, d, niv(600)));
        e(srv.modificarSiDemaConoCarn(sesion, y, d, niv(600)));
        // This section is checked under AMB_REST, hence the extra " AMB_REST " passed to secciones
        // below.
        e(srv.modifDemAmbitoRestringido(sesion, y, d, niv(600)));
        e(srv.modifDemFormComp(sesion, y, d, niv(600)));
        e(srv.modifDemOcuSoli(sesion, x, d, niv(600)));
        e(srv.modifDemDispo(sesion, x, d, niv(600)));
        e(srv.modifDemAltresCamps(sesion, x, d, niv(600)));
        e(srv.modifDemDatosPpal(sesion, m("CAM_DEM_TIP_JOR", "JC"), d, niv(600)));
        // An empty vehicle list sent with the level read before all updates must give ERDEM0002.
        // Since secciones still expects VEHICULOS to equal y, the rejected call must leave the
        // earlier value.
        e(srv.modifDemVehiculos(sesion, l(), d, viejo), "ERDEM0002");
        d = dem(600);
        secciones(d, y, x, " AMB_REST ");
        assertEquals(l("N2", "JC"), v(d, N, "CAM_DEM_TIP_JOR"));
    }

    @Test
    public void seccionesUsr() throws Exception
    {
        creaDemandante(601, "A");
        EJBServicios f = fachada("DEM", "MODIFICAR");
        Map d = dem(601), x = m("X", "2"), u = m(N, "N3");
        List y = l(x);
        // One map u carries the level code N3 and every list section set to y, and the same u goes
        // to each list update.
        for (String k : LISTAS.split(" "))
            u.put(k, y);
        e(f.modifDemIdiomasUsr(sesion, u, d));
        e(f.modifDemConocimientosInformaticosUsr(sesion, u, d));
        e(f.modifDemConocimientosEspecificosUsr(sesion, u, d));
        e(f.modifDemPermisosConduUsr(sesion, u, d));
        e(f.modifDemVehiculosUsr(sesion, u, d));
        e(f.modificarSiDemaExpeUsr(sesion, u, d));
        e(f.modificarSiDemaTituUsr(sesion, u, d));
        e(f.modificarSiDemaConoCarnUsr(sesion, u, d));
        e(f.modifDemFormCompUsr(sesion, u, d));
        e(f.modifDemOcuSoliUsr(sesion, x, d));
        // DISPO is sent with an INDICADORES entry, yet secciones expects DISPO to equal x alone,
        // so that entry must not be stored in the section.
        e(f.modifDemDispoUsr(sesion, m("X", "2", "INDICADORES", niv(601)), d));
        e(f.modifDemAltresCampsUsr(sesion, x, d));
        d = dem(601);
        secciones(d, y, x, " ");
        assertEquals("N3", d.get(N));
        // The session of user consulta, which ServiciosBaseTest shows may consult but not modify
        // DEM, must get ERADM0001.
        e(f.modifDemDispoUsr(srv.validar("consulta", "consulta"), u, d), "ERADM0001");
    }

    @Test
    public void codigosDiscYColEsp() throws Exception
    {
        creaDemandante(602, "A");
        Map d = dem(602);
        // Insert and delete accept either a list of codes or a single code.
        e(srv.modifDemInsertarCodDisc(sesion, l("D1", "D2"), d, null));
        e(srv.modifDemInsertarCodDisc(sesion, "D3", d, null));
        e(srv.modifDemBorradoCodDisc(sesion, l("D1"), d, null));
        e(srv.modifDemBorradoCodDisc(sesion, "D3", d, null));
        e(srv.modifDemInsertarColEsp(sesion, l("C1", "C2"), d, null));
        e(srv.modifDemInsertarColEsp(sesion, "C3", d, null));
        e(srv.modifDemBorradoColEsp(sesion, l("C1", "C3"), d, null));
        // Deleting C9, never inserted, is expected to give no error.
        e(srv.modifDemBorradoColEsp(sesion, "C9", d, null));
        // D1 and D3 are removed from COD_DISC, and C1 and C3 from COL_ESP, leaving D2 and C2.
        assertEquals(l(l(m("CAM_DEM_COD", "D2")), l(m("CAM_DEM_COD", "C2"))), v(dem(602), "COD_DISC", "COL_ESP"));
    }

    @Test
    public void lotesYCampos() throws Exception
    {
        creaDemandante(603, "A");
        Map d = dem(603);
        List t = l(m("T", "1"));
        e(srv.modificarDatosEmpleo_lote_1(sesion, m("CAM_DEM_OCU_PRI", "2611"), d, null));
        e(srv.modificarDatosCurriculares_lote_2(sesion, m(N, "N4", "TITULACIONES", t), d, null));
        // Lot 3 mixes a demand field, the personal field CAM_PFS_TEL and the IDIOMAS list in one
        // map.
        e(srv.modificarDatosEmpleoCurrPfs_lote_3(sesion, m("CAM_DEM_MOV_GEO", "S", "CAM_PFS_TEL", "611", "IDIOMAS", t), d, null));
        e(srv.modifDemQPrefs(sesion, d, m("CAM_DEM_Q_PREF_CAN", "MAIL")));
        e(srv.modificarCompetenciaCerca(sesion, d, m("CAM_DEM_COM_CER", "S"), "DEM", "MODIFICAR"));
        // TITULACIONES is t from lot 2, and IDIOMAS is t from lot 3.
        assertEquals(l("2611", "N4", "S", "611", t, t, "MAIL", "S"), v(dem(603), "CAM_DEM_OCU_PRI", N,
                "CAM_DEM_MOV_GEO", "CAM_PFS_TEL", "TITULACIONES", "IDIOMAS", "CAM_DEM_Q_PREF_CAN", "CAM_DEM_COM_CER"));
    }

    @Test
    public void actualizacionCurriculo() throws Exception
    {
        creaDemandante(604, "S");
        creaDemandante(605, "B");
        List x = l(m("E", "1"));
        Map s = m(P, "604", "EXPERIENCIAS", x), b = m(P, "605", "EXPERIENCIAS", x);
        // The expected outcomes are these: actualizacionCurriculo rejects 604, and
        // actCurriculoDemAltaSuspension rejects 605 but accepts 604.
        // actualizacionCurriculoTodaSitAdm accepts 605, whose experiences are then checked.
        e(srv.actualizacionCurriculo(sesion, s), "ERDEM0201");
        e(srv.actCurriculoDemAltaSuspension(sesion, b), "ERDEM0201");
        e(srv.actCurriculoDemAltaSuspension(sesion, s));
        e(srv.actualizacionCurriculoTodaSitAdm(sesion, b));
        assertEquals(x, dem(605).get("EXPERIENCIAS"));
        // A person number that was never created gives ERPFS0001 instead.
        b.put(P, "699");
        e(srv.actualizacionCurriculo(sesion, b), "ERPFS0001");
    }

    @Test
    public void colectivosYFormacion() throws Exception
    {
        creaDemandante(606, "A");
        e(srv.insertarColectivoSinRestricciones(sesion, null, "01", "606", "T", "C1", "01/02/2026"));
        e(srv.borrarColectivoSinRestricciones(sesion, "606", null, null, null, "C1"));
        // A second delete of C1 gives ERDEM0203.
        e(srv.borrarColectivoSinRestricciones(sesion, "606", null, null, null, "C1"), "ERDEM0203");
        e(srv.insertarFormacionOcupacional(sesion, "606", "FOC601"));
        // ERDEM0204 is expected both for inserting FOC699 and for deleting an entry already
        // deleted.
        e(srv.insertarFormacionOcupacional(sesion, "606", "FOC699"), "ERDEM0204");
        e(srv.esborrarFormacioOcupacionalDemanda(sesion, "606", null, null, null, "FO", "AR01", "ADG", "ADGD0308"));
        e(srv.esborrarFormacioOcupacionalDemanda(sesion, "606", null, null, null, "FO", "AR01", "ADG", "ADGD0308"), "ERDEM0204");
    }

    @Test
    public void indicadoresQ() throws Exception
    {
        // Person 1000 is not created in this class; p is shared by the current, historic and
        // history queries.
        Map p = m(P, "1000", "CAM_Q_FEC", "01/03/2026"), q = srv.consultaQIndicadors(sesion, p);
        assertEquals(l("55", "70"), v(q, "OCUPABILIDAD", "DIGITAL"));
        assertEquals("40", srv.consultaDemIndiHistoricEnData(sesion, p).get("OCUPABILIDAD"));
        assertEquals("Q2", srv.consultaColectiuQ(sesion, null, "01", "12345678", "Z").get("CAM_QCOL_COD"));
        for (Map h : new Map[] {srv.consultaHistorialCollectiuQ(sesion, p, "DEM", "CONSULTAR"), srv.consultaHistoricQuestionari(sesion, p, "DEM", "CONSULTAR")})
            assertEquals(2, ((List) h.get("HISTORIAL")).size());
        Integer o = srv.validar("consulta", "consulta");
        // With the consulta session, even a query is rejected when the call names MODIFICAR as its
        // action.
        e(srv.consultaHistoricQuestionari(o, p, "DEM", "MODIFICAR"), "ERADM0001");
        e(srv.modificarCompetenciaCerca(o, p, m(), "DEM", "MODIFICAR"), "ERADM0001");
    }
}
