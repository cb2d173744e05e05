/*
 * Answers the administration lookups from the database: geographic levels, coordinators, managing
 * offices and their zones, functional parameters, code tables, specialty changes and agreements.
 * Every public method returns a result map, built with resultado(), lista() or error(), and
 * reports a missing row through one of the ERADM codes. The office searches share SQL_EG, which
 * counts each office's demands as CAM_EG_NUM_DEM. zona() and marcas() append their values to one
 * parameter list in the same order as the placeholders they write, and oficinas() runs the
 * finished text. consulta() opens and closes its own connection on each call.
 */
package net.melvinor.pub.servidor;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;
import net.melvinor.util.UtilsServicios;

/**
 * Administration: code tables, functional parameters, geography, managing offices, coordinators, specialties and agreements.
 */
public class SrvServiciosAdm extends SrvServicios
{
 public SrvServiciosAdm(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 /**
  * The index equals CAM_GEO_TIP (1 postal code, 2 municipality, 3 province, 4 region), so slot 0
  * stays null. Each name becomes a key suffix, such as CAM_GEO_MUN and CAM_GEO_MUN_NOM.
  */
 private static final String[] NIVELES = {null, "COD_POS", "MUN", "PRO", "CA"};
 /**
  * The text ends inside an unclosed IN subquery after WHERE. Each caller must append a zone
  * condition and then ")" before any filter on the outer office row E.
  */
 private static final String SQL_EG = "SELECT * FROM (SELECT E.*, (SELECT COUNT(*) FROM DEM D WHERE D.CAM_EG_ID = E.CAM_EG_ID)"
   + " AS CAM_EG_NUM_DEM FROM EG E) E WHERE E.CAM_EG_ID IN (SELECT Z.CAM_EG_ID FROM EG_ZONA Z WHERE ";

 public static final String ERR_TABLA_NO_EXISTE = "ERADM0101";
 public static final String ERR_PARAMETRO_NO_EXISTE = "ERADM0102";
 public static final String ERR_GEO_NO_EXISTE = "ERADM0103";
 public static final String ERR_EG_NO_EXISTE = "ERADM0104";
 public static final String ERR_ZONA_SIN_EG = "ERADM0105";
 public static final String ERR_CONVENIO_NO_EXISTE = "ERADM0106";

 /** The code and name of each level from tipo_codigo (1 postal code .. 4 region) up. */
 public Map consultaAmbitoGeografico(String codigo, int tipo_codigo) throws Exception {
  Map r = resultado();
  try (Connection con = getConnection()) {
   // The loop climbs one level per pass by following CAM_GEO_PAD. With tipo_codigo 2 it reads the
   // municipality row, then its province (t = 3) and its region (t = 4), and stops at t = 5. A
   // null parent, a missing row or a tipo_codigo outside 1..4 ends it early.
   for (int t = tipo_codigo; codigo != null && t > 0 && t < NIVELES.length; t++) {
    Map f = UtilsServicios.consultaUno(con, "SELECT * FROM GEO WHERE CAM_GEO_TIP = ? AND CAM_GEO_COD = ?", t, codigo);
    if (f == null) break;
    r.put("CAM_GEO_" + NIVELES[t], codigo);
    if (f.get("CAM_GEO_NOM") != null) r.put("CAM_GEO_" + NIVELES[t] + "_NOM", f.get("CAM_GEO_NOM"));
    // The parent code read here becomes the key for the next level up.
    codigo = (String) f.get("CAM_GEO_PAD");
   }
  }
  // A result that still holds a single entry after the loop is taken to mean that no level was
  // found.
  return r.size() == 1 ? error(ERR_GEO_NO_EXISTE) : r;
 }

 /** The coordinators of a region, at most numBuffer (all when not given). */
 public Map consultaCoordinadoresEnSEPEe(String CACod, String numBuffer) throws Exception {
  if (UtilsServicios.hayErrores(consultaAmbitoGeografico(CACod, 4))) return error(ERR_GEO_NO_EXISTE);
  // A null or blank numBuffer means no limit. A non-numeric one throws NumberFormatException. For
  // example, "3" with ten coordinators keeps the first three by CAM_COO_ID.
  int max = numBuffer == null || numBuffer.trim().isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(numBuffer.trim());
  List<Map> l = consulta("SELECT * FROM COO WHERE CAM_GEO_CA = ? ORDER BY CAM_COO_ID", CACod);
  // lista() copies the rows, so the subList view is not what the caller receives.
  return lista(l.subList(0, Math.min(max, l.size())));
 }

 /** One office (by id or code) with its zones. */
 public Map consultaDatosEntidadGestora(String etgCod) throws Exception {
  // The same value is matched against both the id and the code, and only the first row found is
  // used.
  List<Map> l = consulta("SELECT * FROM EG WHERE CAM_EG_ID = ? OR CAM_EG_COD = ?", etgCod, etgCod);
  if (l.isEmpty()) return error(ERR_EG_NO_EXISTE);
  Map r = resultado(l.get(0));
  // The zones are listed by type, then kind (CP or MU), then code.
  r.put("ZONAS", consulta("SELECT CAM_ZON_TIP, CAM_ZON_MOD, CAM_ZON_COD FROM EG_ZONA WHERE CAM_EG_ID = ? ORDER BY 1, 2, 3", r.get("CAM_EG_ID")));
  return r;
 }

 public Map consultaParametroFuncional(String param) throws Exception {
  List<Map> l = consulta("SELECT CAM_TV_CODIGO, CAM_TV_VALOR FROM TV WHERE CAM_TV_DEF_COD = 'PARAMETROS_FUNCIONALES' AND CAM_TV_CODIGO = ?"
    + " AND CAM_TV_CAM_ID = 'VALOR'", param);
  return l.isEmpty() ? error(ERR_PARAMETRO_NO_EXISTE) : resultado(l.get(0));
 }

 public Map consultaTV(String defcod) throws Exception {
  return tabla(consulta("SELECT * FROM TV WHERE CAM_TV_DEF_COD = ? ORDER BY CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_IDI_COD", defcod));
 }

 public Map consultaTV(String defcod, String clave) throws Exception {
  return tabla(consulta("SELECT * FROM TV WHERE CAM_TV_DEF_COD = ? AND CAM_TV_CLAVE = ? ORDER BY CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_IDI_COD",
    defcod, clave));
 }

 /** The agreement CAM_CNV_COD with its centres. */
 public Map consultarCtCnvAgn(Map datos) throws Exception {
  return deConvenio(datos, "SELECT * FROM CNV_CT WHERE CAM_CNV_COD = ? ORDER BY CAM_CT_COD");
 }

 /** The agreement CAM_CNV_COD with its services and actions. */
 public Map consultarServAccConv(Map datos) throws Exception {
  return deConvenio(datos, "SELECT * FROM CNV_SERV WHERE CAM_CNV_COD = ? ORDER BY CAM_SER_COD");
 }

 /** The entries of a specialty table changed since dataDesde, of change type tipReg when given. */
 public Map fitxerEspecialitats(String defcod, String dataDesde, String tipReg) throws Exception {
  if (dataDesde == null) return error(ERR_DATO_OBLIGATORIO);
  // The table's existence is checked apart from the date filter. An existing table with no changes
  // since dataDesde therefore answers an empty LISTA, not ERR_TABLA_NO_EXISTE.
  if (consulta("SELECT 1 FROM ESP WHERE CAM_ESP_DEF_COD = ?", defcod).isEmpty()) return error(ERR_TABLA_NO_EXISTE);
  String sql = "SELECT * FROM ESP WHERE CAM_ESP_DEF_COD = ? AND CAM_ESP_FEC_MOD >= ?";
  java.sql.Date desde = UtilsServicios.fecha(dataDesde);
  return lista(tipReg == null ? consulta(sql + " ORDER BY CAM_ESP_COD", defcod, desde)
    : consulta(sql + " AND CAM_ESP_TIP_REG = ? ORDER BY CAM_ESP_COD", defcod, desde, tipReg));
 }

 /** Offices of types tipoEg (any when empty) serving those postal codes or municipalities, with fewer than
  numeroDemandas assigned demands, fewest first. */
 public Map obtenerEEGGCriterioProximidad(int numeroDemandas, List codigosPostales, List municipios, List tipoEg) throws Exception {
  List p = new ArrayList();
  // When both lists are null or empty, the condition becomes "1 = 0 OR 1 = 0", no office matches,
  // and the answer is ERR_ZONA_SIN_EG. With postal codes [a, b] and no municipalities, p becomes
  // [CP, a, b] and the closing ")" ends the IN subquery.
  String sql = SQL_EG + zona("CP", codigosPostales, p) + " OR " + zona("MU", municipios, p) + ")";
  if (tipoEg != null && !tipoEg.isEmpty()) sql += " AND E.CAM_EG_TIP IN (" + marcas(tipoEg, p) + ")";
  // The demand limit is added last because its placeholder is the last one in the text, after any
  // office-type placeholders.
  p.add(numeroDemandas);
  return oficinas(sql + " AND E.CAM_EG_NUM_DEM < ?", p);
 }

 /** Offices with a zone of type tipZona (any when null) on the code of kind mod (CP, MU); collaborating
  centres only when cenCol. */
 public Map obtenerEGZonaTipo(String cod_pos_mun, String mod, boolean cenCol, String tipZona) throws Exception {
  List p = new ArrayList(Arrays.asList(mod, cod_pos_mun));
  String sql = SQL_EG + "Z.CAM_ZON_MOD = ? AND Z.CAM_ZON_COD = ?";
  if (tipZona != null) { sql += " AND Z.CAM_ZON_TIP = ?"; p.add(tipZona); }
  // The ")" closes the zone subquery before the outer filter is added. Under SQL comparison rules,
  // offices whose CAM_EG_TIP_CEN is null also fail "<> 'C'".
  return oficinas(sql + ")" + (cenCol ? "" : " AND E.CAM_EG_TIP_CEN <> 'C'"), p);
 }

 private Map oficinas(String sql, List p) throws Exception {
  // Offices come with the fewest assigned demands first, and ties are broken by id.
  List<Map> l = consulta(sql + " ORDER BY CAM_EG_NUM_DEM, CAM_EG_ID", p.toArray());
  return l.isEmpty() ? error(ERR_ZONA_SIN_EG) : lista(l);
 }

 private static String zona(String mod, List codigos, List p) {
  // "1 = 0" keeps the OR well formed while matching nothing, and it adds no parameters.
  if (codigos == null || codigos.isEmpty()) return "1 = 0";
  p.add(mod);
  return "(Z.CAM_ZON_MOD = ? AND Z.CAM_ZON_COD IN (" + marcas(codigos, p) + "))";
 }

 /**
  * Appends the values to p and returns one "?" per value, so a caller must call it exactly where
  * those placeholders go in the text. For three values it returns "?, ?, ?".
  */
 private static String marcas(List valores, List p) {
  p.addAll(valores);
  return String.join(", ", Collections.nCopies(valores.size(), "?"));
 }

 private Map deConvenio(Map datos, String sqlHijos) throws Exception {
  // The agreement code from the request is the only parameter that sqlHijos receives.
  Object cnv = datos.get("CAM_CNV_COD");
  List<Map> l = consulta("SELECT * FROM CNV WHERE CAM_CNV_COD = ?", cnv);
  if (l.isEmpty()) return error(ERR_CONVENIO_NO_EXISTE);
  Map r = resultado(l.get(0));
  r.put("LISTA", consulta(sqlHijos, cnv));
  return r;
 }

 private Map tabla(List<Map> filas) {
  return filas.isEmpty() ? error(ERR_TABLA_NO_EXISTE) : lista(filas);
 }

 private Map lista(List filas) {
  Map r = resultado();
  // The rows are copied into a new list, so a subList view or a caller's list is never stored in
  // the result.
  r.put("LISTA", new ArrayList(filas));
  return r;
 }

 private List<Map> consulta(String sql, Object... params) throws Exception {
  // Each query uses its own connection, so a method that calls consulta() twice reads through two
  // connections.
  try (Connection con = getConnection()) {
   return UtilsServicios.consulta(con, sql, params);
  }
 }

 // ===== demands related to an agreement =====

 /** The demands related to the agreement CAM_CNV_COD, in LISTA: relation, person identifiers and demand situation. */
 public Map consultarDemandesPerConveni(Map datos) throws Exception {
  String cnv = (String) datos.get("CAM_CNV_COD");
  if (cnv == null || cnv.trim().isEmpty()) return error(ERR_DATO_OBLIGATORIO);
  try (java.sql.Connection con = getConnection()) {
   Map r = resultado();
   // The inner joins leave out any relation whose person has no DEM or PFS row.
   r.put("LISTA", net.melvinor.util.UtilsServicios.consulta(con, "SELECT R.*, P.CAM_PFS_TIP_DOC, P.CAM_PFS_NUM_DOC, P.CAM_PFS_LET_DOC, "
     + "P.CAM_PFS_NOM, P.CAM_PFS_AP1, P.CAM_PFS_AP2, D.CAM_EG_ID, D.CAM_DEM_SIT_ADM, D.CAM_DEM_SIT_LAB FROM DEM_CNV R "
     + "JOIN DEM D ON D.CAM_PFS_COD = R.CAM_PFS_COD JOIN PFS P ON P.CAM_PFS_COD = R.CAM_PFS_COD WHERE R.CAM_CNV_COD = ? ORDER BY R.CAM_PFS_COD", cnv));
   return r;
  }
 }
}
