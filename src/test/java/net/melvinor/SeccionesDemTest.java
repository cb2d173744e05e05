package net.melvinor;

import static org.junit.Assert.*;

import java.util.*;

import net.melvinor.pub.EJBServicios.EJBServicios;

import org.junit.Test;

/** Issue 6: demand sections, curriculum updates, collectives, training and Q indicators. */
public class SeccionesDemTest extends PruebaServicios
{
    private static Map dem(int p) throws Exception
    {
        return srv.consultaDem(sesion, p);
    }

    private static Map niv(int p) throws Exception
    {
        return m("CAM_DEM_NIV", dem(p).get("CAM_DEM_NIV"));
    }

    private static final String LISTAS = "IDIOMAS CON_INF CON_ESP PER_CON VEHICULOS EXPERIENCIAS TITULACIONES CARNETS_PRO FORM_COMP",
            MAPAS = "OCU_SOL DISPO ALTRES_CAMPS";

    private static void iguales(Map d, Object v, String... secciones)
    {
        for (String s : String.join(" ", secciones).split(" "))
            assertEquals(s, v, d.get(s));
    }

    private static Map m(Object... kv)
    {
        Map r = new HashMap();
        for (int i = 0; i < kv.length; i += 2)
            r.put(kv[i], kv[i + 1]);
        return r;
    }

    private static List l(Object... o)
    {
        return new ArrayList(Arrays.asList(o));
    }

    private static void ok(Map r)
    {
        assertEquals(r.toString(), Collections.emptyList(), errores(r));
    }

    private static void err(String codigo, Map r)
    {
        assertEquals(r.toString(), Arrays.asList(codigo), errores(r));
    }

    @Test
    public void seccionesDeListaYDeMapaConNivel() throws Exception
    {
        creaDemandante(600, "A");
        Map d = dem(600), viejo = niv(600), x = m("CAM_X", "1");
        List lx = l(x);
        ok(srv.modifDemIdiomas(sesion, "N2", lx, d, niv(600)));
        ok(srv.modifDemConocimientosInformaticos(sesion, lx, d, niv(600)));
        ok(srv.modifDemConocimientosEspecificos(sesion, lx, d, niv(600)));
        ok(srv.modifDemPermisosCondu(sesion, lx, d, niv(600)));
        ok(srv.modifDemVehiculos(sesion, lx, d, niv(600)));
        ok(srv.modificarSiDemaExpe(sesion, lx, d, niv(600)));
        ok(srv.modificarSiDemaTitu(sesion, lx, d, niv(600)));
        ok(srv.modificarSiDemaConoCarn(sesion, lx, d, niv(600)));
        ok(srv.modifDemAmbitoRestringido(sesion, lx, d, niv(600)));
        ok(srv.modifDemFormComp(sesion, lx, d, niv(600)));
        ok(srv.modifDemOcuSoli(sesion, x, d, niv(600)));
        ok(srv.modifDemDispo(sesion, x, d, niv(600)));
        ok(srv.modifDemAltresCamps(sesion, x, d, niv(600)));
        ok(srv.modifDemDatosPpal(sesion, m("CAM_DEM_TIP_JOR", "JC", "CAM_DEM_SIT_LAB", "O"), d, niv(600)));
        err("ERDEM0002", srv.modifDemVehiculos(sesion, l(), d, viejo));
        d = dem(600);
        assertEquals(String.valueOf(Integer.parseInt((String) viejo.get("CAM_DEM_NIV")) + 14), d.get("CAM_DEM_NIV"));
        iguales(d, lx, "AMB_REST", LISTAS);
        iguales(d, x, MAPAS);
        assertEquals("N2", d.get("CAM_CCAA_DEM_NIV_PRO"));
        assertEquals("JC", d.get("CAM_DEM_TIP_JOR"));
        assertEquals("O", d.get("CAM_DEM_SIT_LAB"));
        err("ERDEM0001", srv.modifDemDispo(sesion, x, m("CAM_PFS_COD", "699"), null));
    }

    @Test
    public void seccionesUsrComprobandoAcceso() throws Exception
    {
        creaDemandante(601, "A");
        EJBServicios f = fachada("DEM", "MODIFICAR");
        Map d = dem(601), x = m("CAM_X", "2");
        List lx = l(x);
        ok(f.modifDemIdiomasUsr(sesion, m("IDIOMAS", lx, "CAM_CCAA_DEM_NIV_PRO", "N3"), d));
        ok(f.modifDemConocimientosInformaticosUsr(sesion, m("CON_INF", lx), d));
        ok(f.modifDemConocimientosEspecificosUsr(sesion, m("CON_ESP", lx), d));
        ok(f.modifDemPermisosConduUsr(sesion, m("PER_CON", lx), d));
        ok(f.modifDemVehiculosUsr(sesion, m("VEHICULOS", lx), d));
        ok(f.modificarSiDemaExpeUsr(sesion, m("EXPERIENCIAS", lx), d));
        ok(f.modificarSiDemaTituUsr(sesion, m("TITULACIONES", lx), d));
        ok(f.modificarSiDemaConoCarnUsr(sesion, m("CARNETS_PRO", lx), d));
        ok(f.modifDemFormCompUsr(sesion, m("FORM_COMP", lx), d));
        ok(f.modifDemOcuSoliUsr(sesion, m("OCU_SOL", x), d));
        ok(f.modifDemDispoUsr(sesion, m("DISPO", x), d));
        ok(f.modifDemAltresCampsUsr(sesion, m("ALTRES_CAMPS", x, "INDICADORES", niv(601)), d));
        d = dem(601);
        iguales(d, lx, LISTAS);
        iguales(d, x, MAPAS);
        assertEquals("N3", d.get("CAM_CCAA_DEM_NIV_PRO"));
        err("ERADM0001", f.modifDemDispoUsr(srv.validar("consulta", "consulta"), m("DISPO", x), d));
    }

    @Test
    public void codigosDeDiscapacidadYColectivosEspeciales() throws Exception
    {
        creaDemandante(602, "A");
        Map d = dem(602);
        ok(srv.modifDemInsertarCodDisc(sesion, l("D1", "D2"), d, null));
        ok(srv.modifDemInsertarCodDisc(sesion, "D3", d, null));
        ok(srv.modifDemBorradoCodDisc(sesion, l("D1"), d, null));
        ok(srv.modifDemBorradoCodDisc(sesion, "D3", d, null));
        ok(srv.modifDemInsertarColEsp(sesion, l("C1", "C2"), d, null));
        ok(srv.modifDemInsertarColEsp(sesion, "C3", d, null));
        ok(srv.modifDemBorradoColEsp(sesion, l("C1", "C3"), d, null));
        ok(srv.modifDemBorradoColEsp(sesion, "C9", d, null));
        d = dem(602);
        assertEquals(l(m("CAM_DEM_COD", "D2")), d.get("COD_DISC"));
        assertEquals(l(m("CAM_DEM_COD", "C2")), d.get("COL_ESP"));
    }

    @Test
    public void lotesDeDatosDeEmpleoCurriculoYPersona() throws Exception
    {
        creaDemandante(603, "A");
        Map d = dem(603);
        ok(srv.modificarDatosEmpleo_lote_1(sesion, m("CAM_DEM_OCU_PRI", "2611"), d, niv(603)));
        ok(srv.modificarDatosCurriculares_lote_2(sesion, m("CAM_CCAA_DEM_NIV_PRO", "N4", "TITULACIONES", l(m("T", "1"))), d, niv(603)));
        ok(srv.modificarDatosEmpleoCurrPfs_lote_3(sesion, m("CAM_DEM_MOV_GEO", "S", "CAM_PFS_TEL", "611", "IDIOMAS", l(m("I", "en"))), d, niv(603)));
        d = dem(603);
        assertEquals(Arrays.asList("2611", "N4", "S", "611", l(m("T", "1")), l(m("I", "en"))), Arrays.asList(d.get("CAM_DEM_OCU_PRI"),
                d.get("CAM_CCAA_DEM_NIV_PRO"), d.get("CAM_DEM_MOV_GEO"), d.get("CAM_PFS_TEL"), d.get("TITULACIONES"), d.get("IDIOMAS")));
    }

    @Test
    public void actualizacionCurriculoSegunSituacion() throws Exception
    {
        creaDemandante(604, "S");
        creaDemandante(605, "B");
        Map s = m("CAM_PFS_COD", "604", "EXPERIENCIAS", l(m("E", "1"))), b = new HashMap(s);
        b.put("CAM_PFS_COD", "605");
        err("ERDEM0201", srv.actualizacionCurriculo(sesion, s));
        err("ERDEM0201", srv.actCurriculoDemAltaSuspension(sesion, b));
        ok(srv.actCurriculoDemAltaSuspension(sesion, s));
        ok(srv.actualizacionCurriculoTodaSitAdm(sesion, b));
        assertEquals(l(m("E", "1")), dem(605).get("EXPERIENCIAS"));
        b.put("CAM_PFS_COD", "699");
        err("ERDEM0001", srv.actualizacionCurriculo(sesion, b));
    }

    @Test
    public void colectivosYFormacionOcupacional() throws Exception
    {
        creaDemandante(606, "A");
        ok(srv.insertarColectivoSinRestricciones(sesion, null, "01", "606", "T", "COL1", "01/02/2026"));
        err("ERDEM0202", srv.insertarColectivoSinRestricciones(sesion, "606", null, null, null, "COL1", null));
        ok(srv.borrarColectivoSinRestricciones(sesion, "606", null, null, null, "COL1"));
        err("ERDEM0203", srv.borrarColectivoSinRestricciones(sesion, "606", null, null, null, "COL1"));
        ok(srv.insertarFormacionOcupacional(sesion, "606", "FOC601"));
        err("ERDEM0204", srv.insertarFormacionOcupacional(sesion, "606", "FOC699"));
        ok(srv.esborrarFormacioOcupacionalDemanda(sesion, "606", null, null, null, "FO", "AR01", "ADG", "ADGD0308"));
        err("ERDEM0204", srv.esborrarFormacioOcupacionalDemanda(sesion, "606", null, null, null, "FO", "AR01", "ADG", "ADGD0308"));
    }

    @Test
    public void indicadoresQPreferenciasYCompetencias() throws Exception
    {
        Map p = m("CAM_PFS_COD", "1000");
        Map q = srv.consultaQIndicadors(sesion, p);
        assertEquals(Arrays.asList("55", "70"), Arrays.asList(q.get("OCUPABILIDAD"), q.get("DIGITAL")));
        assertEquals("40", srv.consultaDemIndiHistoricEnData(sesion, m("CAM_PFS_COD", "1000", "CAM_Q_FEC", "01/03/2026")).get("OCUPABILIDAD"));
        assertEquals("Q2", srv.consultaColectiuQ(sesion, null, "01", "12345678", "Z").get("CAM_QCOL_COD"));
        assertEquals(2, ((List) srv.consultaHistorialCollectiuQ(sesion, p, "DEM", "CONSULTAR").get("HISTORIAL")).size());
        assertEquals(2, ((List) srv.consultaHistoricQuestionari(sesion, p, "DEM", "CONSULTAR").get("HISTORIAL")).size());
        Integer c = srv.validar("consulta", "consulta");
        err("ERADM0001", srv.consultaHistoricQuestionari(c, p, "DEM", "MODIFICAR"));
        err("ERADM0001", srv.modificarCompetenciaCerca(c, p, m(), "DEM", "MODIFICAR"));
        creaDemandante(607, "A");
        Map d = m("CAM_PFS_COD", "607");
        ok(srv.modifDemQPrefs(sesion, d, m("CAM_DEM_Q_PREF_CAN", "MAIL")));
        ok(srv.modificarCompetenciaCerca(sesion, d, m("CAM_DEM_COM_CER", "S"), "DEM", "MODIFICAR"));
        assertEquals(Arrays.asList("MAIL", "S"), Arrays.asList(dem(607).get("CAM_DEM_Q_PREF_CAN"), dem(607).get("CAM_DEM_COM_CER")));
        err("ERDEM0001", srv.consultaQIndicadors(sesion, m("CAM_PFS_COD", "699")));
    }
}
