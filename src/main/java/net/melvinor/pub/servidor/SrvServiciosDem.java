package net.melvinor.pub.servidor;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;
import net.melvinor.util.UtilsServicios;

/**
 * Job demands: consultations, registration, situation, renewal, sections, services, records and documents.
 */
public class SrvServiciosDem extends SrvServicios
{
 public SrvServiciosDem(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 // ===== issue 4: Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks =====

 public Map actualizacionAutorizacionCV(String perCod, String tipDoc, String numDoc, String ctrDoc, boolean autorizacion) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map actualizacionSitAdmSuspension(Map datosSit, boolean intermediacion) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map altaHistorialsMultiples(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map baixaHistorialsMultiples(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map calcularProximaRenovacion(Map datosConsultaDem) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map cambioSituacionAdministrativa(Map datosSit) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map consultaAutorizacionCV(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map consultaDadesPersonalsBasiques(String szPerCod, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szDataConsulta) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map consultaDatosDemandante(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map consultaDem(String perCod) throws Exception {
  try (Connection con = getConnection()) {
   Map dem = buscaDemandante(con, perCod, null, null, null);
   if (dem == null) return error(ERR_DEMANDA_NO_EXISTE);
   dem.putAll(leeSecciones(con, perCod));
   return resultado(dem);
  }
 }

 public Map consultaDemABR(String perCod, String tipDoc, String numDoc, String ctrDoc, String ambito) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map consultaDemPerModificacio(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map consultaDemPorID(String tipDoc, String numDoc, String ctrDoc) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map consultaDemPorID(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map consultaDemPorIDUsr(Map peticion, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public List consultaHistorialSitAdm(Map data) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map consultaHistorialsRemot(Map data) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public List consultaMasivaDemPorID(List lstId) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public List consultaMasivaDemPorPerCod(List lstPerCod) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map consultaSitAdm(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map consultaSitLab(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map esDemandaRenovable(String fecRenPrev, String fecRenReal) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map esDemandaSegellatIntensiu(String perCod, String tipusDoc, String numDoc, String letraDoc) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map esDemandanteDENO(String perCod, String tipDoc, String numDoc, String letDoc, String fecha) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map inscripcionDemABR(Map datosInsc) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map modificacioHistorialsMultiples(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map reactivacionSitAdmDem(Map datosSit) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map realizarDireccionamiento(Map mDatosEG) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map renovacionDirectaDem(String perCod, String tipDoc, String numDoc, String letDoc, String fecReaRen) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 public Map renovacionDirectaDem(String perCod, String tipDoc, String numDoc, String letDoc, String fecReaRen, String medioRen) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 // ===== issue 5: Administration look-ups, managing offices, calendars, generic actions and tasks =====

 public Map consultaCalEG(Map mEntidad, String fec_cal, int diasHabil) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 public Map obtenerEGsZona(String cod_pos_res, String mun_res, boolean cenCol) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 // ===== issue 6: Demand sections, curriculum updates, collectives, training and Q indicators =====

 public static final String ERR_SITUACION_CV = "ERDEM0201";
 public static final String ERR_COLECTIVO_YA = "ERDEM0202";
 public static final String ERR_COLECTIVO_NO = "ERDEM0203";
 public static final String ERR_FORMACION_NO = "ERDEM0204";

 private static final String[] EMPLEO = {"CAM_DEM_SIT_LAB", "CAM_DEM_OCU_PRI", "CAM_DEM_TIP_JOR", "CAM_DEM_MOV_GEO"};
 private static final String[] CONTACTO = {"CAM_PFS_TEL", "CAM_PFS_COR_ELE", "CAM_PFS_DIR", "CAM_PFS_COD_POS", "CAM_PFS_MUN"};
 private static final String[] SECCIONES_CV = {"IDIOMAS", "CON_INF", "CON_ESP", "PER_CON", "VEHICULOS", "EXPERIENCIAS",
   "TITULACIONES", "CARNETS_PRO", "FORM_COMP"};
 private static final String NIV_PRO = "CAM_CCAA_DEM_NIV_PRO";

 /** A step on the demand d; answers its result. */
 private interface Paso { Map aplica(Connection con, Map d) throws Exception; }

 /** A change of the demand d; answers an error code or null. */
 private interface Cambio { String aplica(Connection con, Map d) throws Exception; }

 /** Runs paso on the demand that m names, or answers that it does not exist. */
 private Map conDemanda(Map m, Paso paso) throws Exception {
  try (Connection con = getConnection()) {
   Object cod = m == null ? null : m.get("CAM_PFS_COD");
   Map d = m == null ? null : buscaDemandante(con, cod == null ? null : cod.toString(), (String) m.get("CAM_PFS_TIP_DOC"),
     (String) m.get("CAM_PFS_NUM_DOC"), (String) m.get("CAM_PFS_LET_DOC"));
   return d == null ? error(ERR_DEMANDA_NO_EXISTE) : paso.aplica(con, d);
  }
 }

 private static Map persona(String perCod, String tipDoc, String numDoc, String letDoc) {
  Map m = new HashMap();
  m.put("CAM_PFS_COD", perCod);
  m.put("CAM_PFS_TIP_DOC", tipDoc);
  m.put("CAM_PFS_NUM_DOC", numDoc);
  m.put("CAM_PFS_LET_DOC", letDoc);
  return m;
 }

 private static Integer cod(Map d) {
  return Integer.valueOf((String) d.get("CAM_PFS_COD"));
 }

 /** The level check, the change and the level increment every modification of a demand goes through. */
 private Map modifica(Map dem, Map indicadores, Cambio cambio) throws Exception {
  return conDemanda(dem, (con, d) -> {
   Object niv = indicadores == null ? null : indicadores.get("CAM_DEM_NIV");
   if (niv != null && !niv.toString().equals(d.get("CAM_DEM_NIV"))) return error(ERR_DEMANDA_CAMBIADA);
   String err = cambio.aplica(con, d);
   if (err != null) return error(err);
   UtilsServicios.ejecuta(con, "UPDATE DEM SET CAM_DEM_NIV = CAM_DEM_NIV + 1 WHERE CAM_PFS_COD = ?", cod(d));
   Map r = resultado();
   r.put("CAM_DEM_NIV", String.valueOf(Integer.parseInt((String) d.get("CAM_DEM_NIV")) + 1));
   return r;
  });
 }

 private Map seccion(String nombre, Object valor, Map dem, Map indicadores) throws Exception {
  return modifica(dem, indicadores, (con, d) -> { guardaSeccion(con, (String) d.get("CAM_PFS_COD"), nombre, valor); return null; });
 }

 private Map seccionUsr(String nombre, Map datos, Map dem, String modulo, String accion) throws Exception {
  if (!tieneAcceso(modulo, accion)) return error(ERR_SIN_ACCESO);
  return seccion(nombre, datos.get(nombre), dem, (Map) datos.get("INDICADORES"));
 }

 /** Deletes ("2") or adds ("3") the codes of a section kept as a list of one-key maps. */
 private Map codigos(String nombre, List lista, Map dem, Map indicadores, String operacion) throws Exception {
  if (lista == null || lista.isEmpty() || lista.contains(null)) return error(ERR_DATO_OBLIGATORIO);
  return modifica(dem, indicadores, (con, d) -> {
   Set cods = new LinkedHashSet();
   List actual = (List) leeSecciones(con, (String) d.get("CAM_PFS_COD")).get(nombre);
   if (actual != null) for (Object m : actual) cods.add(((Map) m).get("CAM_DEM_COD"));
   if ("2".equals(operacion)) cods.removeAll(lista); else cods.addAll(lista);
   List nueva = new ArrayList();
   for (Object c : cods) nueva.add(Collections.singletonMap("CAM_DEM_COD", c));
   guardaSeccion(con, (String) d.get("CAM_PFS_COD"), nombre, nueva);
   return null;
  });
 }

 /** Updates the columns of tabla that datos gives among those listed, in the row of the demand d. */
 private static void campos(Connection con, String tabla, Map d, Map datos, String... columnas) throws Exception {
  Map m = new HashMap();
  for (String c : columnas) if (datos.containsKey(c)) m.put(c, datos.get(c));
  m.put("CAM_PFS_COD", d.get("CAM_PFS_COD"));
  UtilsServicios.actualiza(con, tabla, m, "CAM_PFS_COD");
 }

 /** Replaces the curriculum sections that datos holds. */
 private void seccionesCV(Connection con, Map d, Map datos) throws Exception {
  for (String s : SECCIONES_CV) if (datos.containsKey(s)) guardaSeccion(con, (String) d.get("CAM_PFS_COD"), s, datos.get(s));
 }

 public Map actualizacionCurriculo(Map datosCurs, boolean soloAlta, boolean tambienSuspension) throws Exception {
  return modifica(datosCurs, (Map) datosCurs.get("INDICADORES"), (con, d) -> {
   Object sit = d.get("CAM_DEM_SIT_ADM");
   if (soloAlta && !"A".equals(sit) && !(tambienSuspension && "S".equals(sit))) return ERR_SITUACION_CV;
   seccionesCV(con, d, datosCurs);
   return null;
  });
 }

 public Map borrarColectivoSinRestricciones(String szPerCod, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szColCod) throws Exception {
  return modifica(persona(szPerCod, szPerTipDoc, szPerNumDoc, szPerLetDoc), null, (con, d) ->
    UtilsServicios.ejecuta(con, "DELETE FROM DEM_COL WHERE CAM_PFS_COD = ? AND CAM_COL_COD = ?", cod(d), szColCod) == 0 ? ERR_COLECTIVO_NO : null);
 }

 /** The last value of each Q indicator of the demand that peticion names, on or before fecha. */
 private Map indicadoresQ(Map peticion, java.sql.Date fecha) throws Exception {
  return conDemanda(peticion, (con, d) -> {
   Map r = resultado();
   for (Map f : UtilsServicios.consulta(con, "SELECT CAM_Q_IND, CAM_Q_VAL FROM DEM_Q_IND q WHERE CAM_PFS_COD = ? AND CAM_Q_FEC = "
     + "(SELECT MAX(CAM_Q_FEC) FROM DEM_Q_IND WHERE CAM_PFS_COD = q.CAM_PFS_COD AND CAM_Q_IND = q.CAM_Q_IND AND CAM_Q_FEC <= ?)", cod(d), fecha))
    r.put(f.get("CAM_Q_IND"), f.get("CAM_Q_VAL"));
   return r;
  });
 }

 /** After the access check, the rows of a Q history table of the demand that peticion names, under HISTORIAL. */
 private Map historialQ(Map peticion, String modulo, String proceso, String sql) throws Exception {
  if (!tieneAcceso(modulo, proceso)) return error(ERR_SIN_ACCESO);
  return conDemanda(peticion, (con, d) -> {
   Map r = resultado();
   r.put("HISTORIAL", new ArrayList(UtilsServicios.consulta(con, sql, cod(d))));
   return r;
  });
 }

 public Map consultaCalculoQ(Map peticion) throws Exception {
  return indicadoresQ(peticion, new java.sql.Date(System.currentTimeMillis()));
 }

 public Map consultaHistorialCollectiuQ(Map peticion, String modulo, String proceso) throws Exception {
  return historialQ(peticion, modulo, proceso, "SELECT * FROM DEM_Q_COL WHERE CAM_PFS_COD = ? ORDER BY CAM_QCOL_FEC_INI");
 }

 public Map consultaHistoricQuestionari(Map peticion, String modulo, String proceso) throws Exception {
  return historialQ(peticion, modulo, proceso, "SELECT * FROM DEM_Q_CUE WHERE CAM_PFS_COD = ? ORDER BY CAM_QCUE_FEC, CAM_QCUE_PRE");
 }

 public Map consultaIndicadorsHistoricsEnData(Map peticion) throws Exception {
  if (peticion.get("CAM_Q_FEC") == null) return error(ERR_DATO_OBLIGATORIO);
  return indicadoresQ(peticion, UtilsServicios.fecha((String) peticion.get("CAM_Q_FEC")));
 }

 public Map consultarColectiuQ(String perCod, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc) throws Exception {
  return conDemanda(persona(perCod, szPerTipDoc, szPerNumDoc, szPerLetDoc), (con, d) -> {
   Map col = UtilsServicios.consultaUno(con, "SELECT CAM_QCOL_COD, CAM_QCOL_FEC_INI FROM DEM_Q_COL WHERE CAM_PFS_COD = ? AND CAM_QCOL_FEC_FIN IS NULL", cod(d));
   return resultado(col == null ? new HashMap() : col);
  });
 }

 public Map esborrarFormacioOcupacionalDemanda(String szPerCod, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szTipusFormacio, String szAreaConeixements, String szFamiliaProfessional, String szEspecialitatFormativa) throws Exception {
  return modifica(persona(szPerCod, szPerTipDoc, szPerNumDoc, szPerLetDoc), null, (con, d) ->
    UtilsServicios.ejecuta(con, "DELETE FROM DEM_FOC WHERE CAM_PFS_COD = ? AND CAM_FOC_ID IN (SELECT CAM_FOC_ID FROM FOC WHERE CAM_FOC_TIP = ? "
      + "AND CAM_FOC_ARE = ? AND CAM_FOC_FAM = ? AND CAM_FOC_ESP = ?)", cod(d), szTipusFormacio, szAreaConeixements, szFamiliaProfessional,
      szEspecialitatFormativa) == 0 ? ERR_FORMACION_NO : null);
 }

 public Map insertarColectivoSinRestricciones(String perCod, String tipDoc, String numDoc, String ctrDoc, String colectivo, String fecha) throws Exception {
  if (colectivo == null) return error(ERR_DATO_OBLIGATORIO);
  return modifica(persona(perCod, tipDoc, numDoc, ctrDoc), null, (con, d) -> {
   if (UtilsServicios.consultaUno(con, "SELECT 1 FROM DEM_COL WHERE CAM_PFS_COD = ? AND CAM_COL_COD = ?", cod(d), colectivo) != null)
    return ERR_COLECTIVO_YA;
   UtilsServicios.ejecuta(con, "INSERT INTO DEM_COL (CAM_PFS_COD, CAM_COL_COD, CAM_COL_FEC) VALUES (?, ?, ?)", cod(d), colectivo,
     fecha == null ? new java.sql.Date(System.currentTimeMillis()) : UtilsServicios.fecha(fecha));
   return null;
  });
 }

 public Map insertarFormacionOcupacional(Map mdadesDem, String focId) throws Exception {
  return modifica(mdadesDem, null, (con, d) -> {
   if (UtilsServicios.consultaUno(con, "SELECT 1 FROM FOC WHERE CAM_FOC_ID = ?", focId) == null) return ERR_FORMACION_NO;
   UtilsServicios.ejecuta(con, "DELETE FROM DEM_FOC WHERE CAM_PFS_COD = ? AND CAM_FOC_ID = ?", cod(d), focId);
   UtilsServicios.ejecuta(con, "INSERT INTO DEM_FOC (CAM_PFS_COD, CAM_FOC_ID) VALUES (?, ?)", cod(d), focId);
   return null;
  });
 }

 public Map modifDemAltresCamps(Map datosNuevosDemAltresCamps, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("ALTRES_CAMPS", datosNuevosDemAltresCamps, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemAltresCampsUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("ALTRES_CAMPS", datos, datosConsultaDem, modulo, accion);
 }

 public Map modifDemAmbitoRestringido(List datosNuevosDemAmbRest, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("AMB_REST", datosNuevosDemAmbRest, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemCarnetsProfessionals(List lCarnetsProfessionals, Map mDem, Map mIndicadorsNivell) throws Exception {
  return seccion("CARNETS_PRO", lCarnetsProfessionals, mDem, mIndicadorsNivell);
 }

 public Map modifDemCarnetsProfessionalsUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("CARNETS_PRO", datos, datosConsultaDem, modulo, accion);
 }

 public Map modifDemCodDisc(List lstCodDisc, Map datosConsultaDem, Map indicadoresNivelConsulta, String operacion) throws Exception {
  return codigos("COD_DISC", lstCodDisc, datosConsultaDem, indicadoresNivelConsulta, operacion);
 }

 public Map modifDemColEsp(List lstColEsp, Map datosConsultaDem, Map indicadoresNivelConsulta, String operacion) throws Exception {
  return codigos("COL_ESP", lstColEsp, datosConsultaDem, indicadoresNivelConsulta, operacion);
 }

 public Map modifDemConocimientosEspecificos(List datosNuevosDemConEspecificos, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("CON_ESP", datosNuevosDemConEspecificos, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemConocimientosEspecificosUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("CON_ESP", datos, datosConsultaDem, modulo, accion);
 }

 public Map modifDemConocimientosInformaticos(List datosNuevosDemConInformaticos, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("CON_INF", datosNuevosDemConInformaticos, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemConocimientosInformaticosUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("CON_INF", datos, datosConsultaDem, modulo, accion);
 }

 public Map modifDemDatosPpal(Map datosNuevosDemPpal, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return modifica(datosConsultaDem, indicadoresNivelConsulta, (con, d) -> {
   campos(con, "DEM", d, datosNuevosDemPpal, EMPLEO);
   campos(con, "DEM", d, datosNuevosDemPpal, NIV_PRO);
   return null;
  });
 }

 public Map modifDemDispo(Map datosNuevosDemDispo, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("DISPO", datosNuevosDemDispo, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemDispoUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("DISPO", datos, datosConsultaDem, modulo, accion);
 }

 public Map modifDemExperiencies(List lExperiencies, Map mDem, Map mIndicadorsNivell) throws Exception {
  return seccion("EXPERIENCIAS", lExperiencies, mDem, mIndicadorsNivell);
 }

 public Map modifDemExperienciesUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("EXPERIENCIAS", datos, datosConsultaDem, modulo, accion);
 }

 public Map modifDemFormComp(List datosNuevosDemFormComp, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("FORM_COMP", datosNuevosDemFormComp, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemFormCompUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("FORM_COMP", datos, datosConsultaDem, modulo, accion);
 }

 public Map modifDemIdiomas(String szCCAADemNivPro, List datosNuevosDemIdiomas, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return modifica(datosConsultaDem, indicadoresNivelConsulta, (con, d) -> {
   if (szCCAADemNivPro != null) campos(con, "DEM", d, Collections.singletonMap(NIV_PRO, szCCAADemNivPro), NIV_PRO);
   guardaSeccion(con, (String) d.get("CAM_PFS_COD"), "IDIOMAS", datosNuevosDemIdiomas);
   return null;
  });
 }

 public Map modifDemIdiomasUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  if (!tieneAcceso(modulo, accion)) return error(ERR_SIN_ACCESO);
  return modifDemIdiomas((String) datos.get(NIV_PRO), (List) datos.get("IDIOMAS"), datosConsultaDem, (Map) datos.get("INDICADORES"));
 }

 public Map modifDemOcuSoli(Map datosNuevosDemOcuSoli, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("OCU_SOL", datosNuevosDemOcuSoli, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemOcuSoliUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("OCU_SOL", datos, datosConsultaDem, modulo, accion);
 }

 public Map modifDemPermisosCondu(List datosNuevosDemPermisosCondu, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("PER_CON", datosNuevosDemPermisosCondu, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemPermisosConduUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("PER_CON", datos, datosConsultaDem, modulo, accion);
 }

 public Map modifDemQPrefs(Map peticion, Map datos) throws Exception {
  return modifica(peticion, null, (con, d) -> { campos(con, "DEM", d, datos, "CAM_DEM_Q_PREF_CAN", "CAM_DEM_Q_PREF_IDI"); return null; });
 }

 public Map modifDemTitulacions(List lTitulacions, Map mDem, Map mIndicadorsNivell) throws Exception {
  return seccion("TITULACIONES", lTitulacions, mDem, mIndicadorsNivell);
 }

 public Map modifDemTitulacionsUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("TITULACIONES", datos, datosConsultaDem, modulo, accion);
 }

 public Map modifDemVehiculos(List datosNuevosDemVehiculos, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("VEHICULOS", datosNuevosDemVehiculos, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemVehiculosUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("VEHICULOS", datos, datosConsultaDem, modulo, accion);
 }

 public Map modificarCompetenciaCerca(Map peticion, Map datos, String modulo, String proceso) throws Exception {
  if (!tieneAcceso(modulo, proceso)) return error(ERR_SIN_ACCESO);
  return modifica(peticion, null, (con, d) -> { campos(con, "DEM", d, datos, "CAM_DEM_COM_CER"); return null; });
 }

 public Map modificarDatosCurriculares_lote_2(Map datosNuevosDemDatosCurr_lote_2, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return modifica(datosConsultaDem, indicadoresNivelConsulta, (con, d) -> {
   campos(con, "DEM", d, datosNuevosDemDatosCurr_lote_2, NIV_PRO);
   seccionesCV(con, d, datosNuevosDemDatosCurr_lote_2);
   return null;
  });
 }

 public Map modificarDatosEmpleoCurrPfs_lote_3(Map datosNuevosDemEmpleoCurrPfs_lote_3, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  Map datos = datosNuevosDemEmpleoCurrPfs_lote_3;
  return modifica(datosConsultaDem, indicadoresNivelConsulta, (con, d) -> {
   campos(con, "DEM", d, datos, EMPLEO);
   campos(con, "DEM", d, datos, NIV_PRO);
   seccionesCV(con, d, datos);
   campos(con, "PFS", d, datos, CONTACTO);
   return null;
  });
 }

 public Map modificarDatosEmpleo_lote_1(Map datosNuevosDemDatosEmpleo_lote_1, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return modifica(datosConsultaDem, indicadoresNivelConsulta, (con, d) -> { campos(con, "DEM", d, datosNuevosDemDatosEmpleo_lote_1, EMPLEO); return null; });
 }

 // ===== issue 7: Services of a demand: request, offer, progress, receipt, changes and annulments by phase =====

 public Map anotarServicioEnCurso(Map datosSer) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map anotarServicioEnCursoUsr(Map datosSer, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map anotarServicioRecibido(Map datosSer) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map anotarServicioRecibidoPorID(Map data) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map anotarServicioRecibidoPorIDUsr(Map data, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map anulacioServeiFase(Map datosServicio, String fase) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map anularServicio(Map datosServicio) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map consultaListaServicios(Map datosServicio) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map consultaListaServicios(String tipDoc, String numDoc, String ctrDoc) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map consultaListaServiciosUsr(Map datosServicio, String proceso) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map consultaServicio(Map datosServicio) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map consultaServicioPorID(Map datosServicio, boolean flag) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map consultaServicioUsr(Map datosServicio, String proceso) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map insertarServicio(Map MapServ) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map modificacioIniciServei(Map datosServicio) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map modificarCursAccioServei(Map datos, String fase) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map modificarServeiPerID(Map datosServicio) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map modificarServeiPerIDGalileu(Map datosServicio) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map modificarServeiSegonsFase(Map datosNuevosServicio, String fase) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map modificarServicio(Map datosNuevosServicio) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map modificarServicioFaseUsr(Map peticion, String modulo, String proceso, String fase) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map modificarServicioGalileu(Map datosNuevosServicio) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map modificarServicioUsr(Map peticion, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map ofrecerServicio(Map datosSer) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map ofrecerServicioUsr(Map datosSer, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map solicitarServicio(Map datosSer) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 public Map solicitarServicioUsr(Map datos, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Services of a demand: request, offer, progress, receipt, changes and annulments by phase");
 }

 // ===== issue 8: Demand records: professional certificates, competence units, agreements, itineraries, PIN =====

 public Map actualitzacioPin(Integer idSesion, InterfaceSesionUsuario isu, Map idDem, String Pin) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map altaDemCertProf(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map altaDemUnitComp(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map altaItineri(Map peticion, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map altaRelacioDemConveniAC_Remoto(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map anularItineri(Map peticion, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map baixaDemCertProf(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map baixaDemUnitComp(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map consultaDemCertProf(String per_cod, String cp_cod) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map consultaDemUnitComp(String per_cod, String uc_cod) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map consultaRelacioDemConveniAC_Remoto(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map consultarDireccioMail(String perCod, String tipDoc, String numDoc, String letDoc, String dirMail) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map consultarItineraris(Map peticion, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map consultarPin(Map datosServicio) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map consultarPin(String perCod, String tipDoc, String numDoc, String letDoc, String dirMail) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map modificacioDemCertProf(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map modificacioDemUnitComp(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map modificacionRelacioDemConveniAC_Remoto(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map modificarDadesItinerariActivitat(Map peticion, String proceso) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 public Map modificarItineri(Map peticion, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }

 // ===== issue 9: Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures =====

 public Map certificadoIntegradoWeb(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
 }

 public Map certificatDONO(String perCod, String tipDoc, String numDoc, String letDoc, String fecha) throws Exception {
  throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
 }

 public Map emitirCV(String perCod, String tipDoc, String numDoc, String ctrDoc, String rutaPlantilla) throws Exception {
  throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
 }

 public Map emitirInformeSitAdm(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
 }

 public Map enviarPinPerMail(Map mConsPfs, String perCod, String tipDoc, String numDoc, String letDoc, String dirMail, String pin) throws Exception {
  throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
 }

 // ===== issue 10: Job offers and candidates =====

 public Map consultarOfertaDemanda(String perCod, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szFecIni, String szFecFi, String tipoOferta) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }
}
