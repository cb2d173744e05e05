package net.melvinor.pub.servidor;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

 public static final String ERR_YA_INSCRITA = "ERDEM0101";
 public static final String ERR_NO_RENOVABLE = "ERDEM0102";
 public static final String ERR_NO_ALTA = "ERDEM0103";
 public static final String ERR_NO_SUSPENDIDA = "ERDEM0104";
 public static final String ERR_SIT_NO_VALIDA = "ERDEM0105";
 public static final String ERR_EG_NO_EXISTE = "ERDEM0106";
 public static final String ERR_HISTORIAL_NO_EXISTE = "ERDEM0107";

 /** One step on the demandant found (person row + demand row, as a result). */
 private interface Paso { Map aplica(Connection con, Map dem) throws Exception; }

 /** Runs the step on the demandant, or answers which of person or demand is missing. */
 private Map conDemandante(String perCod, String tipDoc, String numDoc, String letDoc, Paso paso) throws Exception {
  try (Connection con = getConnection()) {
   Map dem = buscaDemandante(con, perCod, tipDoc, numDoc, letDoc);
   if (dem != null) return paso.aplica(con, resultado(dem));
   return error(buscaPersona(con, perCod, tipDoc, numDoc, letDoc) == null ? ERR_PERSONA_NO_EXISTE : ERR_DEMANDA_NO_EXISTE);
  }
 }

 private Map conDemandante(Map d, Paso paso) throws Exception {
  return conDemandante((String) d.get("CAM_PFS_COD"), (String) d.get("CAM_PFS_TIP_DOC"), (String) d.get("CAM_PFS_NUM_DOC"),
    (String) d.get("CAM_PFS_LET_DOC"), paso);
 }

 private static Map mapa(Object... claveValor) {
  Map m = new LinkedHashMap();
  for (int i = 0; i < claveValor.length; i += 2) m.put(claveValor[i], claveValor[i + 1]);
  return m;
 }

 /** A result with the person's code and those keys of the demandant. */
 private Map campos(Map dem, Collection claves) {
  Map r = resultado(mapa("CAM_PFS_COD", dem.get("CAM_PFS_COD")));
  for (Object k : claves) if (dem.containsKey(k)) r.put(k, dem.get(k));
  return r;
 }

 /** Updates the demand's columns that campos holds and raises its level CAM_DEM_NIV. */
 private void actualizaDem(Connection con, Object perCod, Map campos) throws Exception {
  campos.put("CAM_PFS_COD", perCod.toString());
  UtilsServicios.actualiza(con, "DEM", campos, "CAM_PFS_COD");
  UtilsServicios.ejecuta(con, "UPDATE DEM SET CAM_DEM_NIV = CAM_DEM_NIV + 1 WHERE CAM_PFS_COD = ?", Integer.valueOf(perCod.toString()));
 }

 private static java.sql.Date fechaOHoy(String fecha) throws Exception {
  return UtilsServicios.fecha(fecha == null ? UtilsServicios.fecha(new java.util.Date()) : fecha);
 }

 private static java.sql.Date suma(java.util.Date fecha, int campo, int n) {
  Calendar c = Calendar.getInstance();
  c.setTime(fecha);
  c.add(campo, n);
  return new java.sql.Date(c.getTimeInMillis());
 }

 private int parametro(String nombre) {
  return Integer.parseInt(isu.getElemento("PARAMETROS_FUNCIONALES", nombre, "VALOR").trim());
 }

 public Map consultaDem(String perCod) throws Exception {
  try (Connection con = getConnection()) {
   Map dem = buscaDemandante(con, perCod, null, null, null);
   if (dem == null) return error(ERR_DEMANDA_NO_EXISTE);
   dem.putAll(leeSecciones(con, perCod));
   return resultado(dem);
  }
 }

 public Map consultaDemPorID(String tipDoc, String numDoc, String ctrDoc) throws Exception {
  return consultaDemPorID(null, tipDoc, numDoc, ctrDoc);
 }

 public Map consultaDemPorID(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  return conDemandante(perCod, tipDoc, numDoc, ctrDoc, (con, d) -> {
   d.putAll(leeSecciones(con, (String) d.get("CAM_PFS_COD")));
   return d;
  });
 }

 private Map consultaDemPorID(Map d) throws Exception {
  return consultaDemPorID((String) d.get("CAM_PFS_COD"), (String) d.get("CAM_PFS_TIP_DOC"), (String) d.get("CAM_PFS_NUM_DOC"),
    (String) d.get("CAM_PFS_LET_DOC"));
 }

 public Map consultaDemPorIDUsr(Map peticion, String modulo, String proceso) throws Exception {
  return tieneAcceso(modulo, proceso) ? consultaDemPorID(peticion) : error(ERR_SIN_ACCESO);
 }

 public Map consultaDemPerModificacio(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  Map r = consultaDemPorID(perCod, tipDoc, numDoc, ctrDoc);
  if (!UtilsServicios.hayErrores(r)) r.put("INDICADORES", mapa("CAM_DEM_NIV", r.get("CAM_DEM_NIV")));
  return r;
 }

 public List consultaMasivaDemPorID(List lstId) throws Exception {
  List r = new ArrayList();
  for (Object id : lstId) r.add(consultaDemPorID((Map) id));
  return r;
 }

 public List consultaMasivaDemPorPerCod(List lstPerCod) throws Exception {
  List r = new ArrayList();
  for (Object cod : lstPerCod) r.add(consultaDem(cod.toString()));
  return r;
 }

 public Map consultaDemABR(String perCod, String tipDoc, String numDoc, String ctrDoc, String ambito) throws Exception {
  return conDemandante(perCod, tipDoc, numDoc, ctrDoc, (con, d) -> campos(d, isu.getElementos(ambito, (String) null, "DESCRIPCION").keySet()));
 }

 public Map consultaDatosDemandante(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  return conDemandante(perCod, tipDoc, numDoc, ctrDoc, (con, d) -> d);
 }

 /** The person's document and name, and the demand's administrative situation on that date (today when null). */
 public Map consultaDadesPersonalsBasiques(String szPerCod, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szDataConsulta) throws Exception {
  return conDemandante(szPerCod, szPerTipDoc, szPerNumDoc, szPerLetDoc, (con, d) -> {
   Map r = campos(d, List.of("CAM_PFS_TIP_DOC", "CAM_PFS_NUM_DOC", "CAM_PFS_LET_DOC", "CAM_PFS_NOM", "CAM_PFS_AP1", "CAM_PFS_AP2",
     "CAM_PFS_FEC_NAC", "CAM_PFS_SEX"));
   r.put("CAM_DEM_SIT_ADM", sitAdmEn(con, d, szDataConsulta));
   return r;
  });
 }

 /** The situation of the history row open on that date; a demand with no history answers its current one. */
 private String sitAdmEn(Connection con, Map dem, String fecha) throws Exception {
  java.sql.Date f = fechaOHoy(fecha);
  Integer cod = Integer.valueOf((String) dem.get("CAM_PFS_COD"));
  Map h = UtilsServicios.consultaUno(con, "SELECT CAM_HSA_SIT_ADM FROM DEM_HSA WHERE CAM_PFS_COD = ? AND CAM_HSA_FEC_INI <= ? "
    + "AND (CAM_HSA_FEC_FIN IS NULL OR CAM_HSA_FEC_FIN > ?) ORDER BY CAM_HSA_ID DESC", cod, f, f);
  if (h != null) return (String) h.get("CAM_HSA_SIT_ADM");
  return UtilsServicios.consultaUno(con, "SELECT 1 FROM DEM_HSA WHERE CAM_PFS_COD = ?", cod) == null ? (String) dem.get("CAM_DEM_SIT_ADM") : null;
 }

 public Map inscripcionDemABR(Map datosInsc) throws Exception {
  try (Connection con = getConnection()) {
   Map pfs = buscaPersona(con, datosInsc);
   if (pfs == null && (datosInsc.get("CAM_PFS_TIP_DOC") == null || datosInsc.get("CAM_PFS_NUM_DOC") == null))
    return error(ERR_DATO_OBLIGATORIO);
   String cod = pfs != null ? (String) pfs.get("CAM_PFS_COD") : UtilsServicios.inserta(con, "PFS", datosInsc);
   if (UtilsServicios.consultaUno(con, "SELECT 1 FROM DEM WHERE CAM_PFS_COD = ?", Integer.valueOf(cod)) != null)
    return error(ERR_YA_INSCRITA);
   java.sql.Date hoy = fechaOHoy(null);
   Map dem = new HashMap(datosInsc);
   dem.putIfAbsent("CAM_EG_ID", isu.getIdEntidadGestora());
   dem.putIfAbsent("CAM_DEM_SIT_LAB", "D");
   dem.putAll(mapa("CAM_PFS_COD", cod, "CAM_DEM_SIT_ADM", "A", "CAM_DEM_FEC_INS", UtilsServicios.fecha(hoy), "CAM_DEM_FEC_PRO_REN",
     proximaRenovacion(hoy), "CAM_DEM_NIV", "0"));
   UtilsServicios.inserta(con, "DEM", dem);
   abreHistorial(con, cod, "A", hoy, null, null);
   return resultado(mapa("CAM_PFS_COD", cod, "CAM_DEM_SIT_ADM", "A", "CAM_DEM_FEC_PRO_REN", dem.get("CAM_DEM_FEC_PRO_REN")));
  }
 }

 private void abreHistorial(Connection con, String perCod, String sitAdm, java.sql.Date desde, Object causa, String intermediacion) throws Exception {
  UtilsServicios.ejecuta(con, "INSERT INTO DEM_HSA (CAM_PFS_COD, CAM_HSA_SIT_ADM, CAM_HSA_FEC_INI, CAM_HSA_CAU, CAM_HSA_IND_INT) VALUES (?, ?, ?, ?, ?)",
    Integer.valueOf(perCod), sitAdm, desde, causa, intermediacion);
 }

 /**
  * Moves the demand (in situation exigida, when given) to situation nueva from CAM_HSA_FEC_INI (today when absent):
  * closes the open history row, opens the new one and updates the demand.
  */
 private Map cambiaSitAdm(Map datosSit, String exigida, String nueva, String intermediacion) throws Exception {
  return conDemandante(datosSit, (con, d) -> {
   if (exigida != null && !exigida.equals(d.get("CAM_DEM_SIT_ADM"))) return error("A".equals(exigida) ? ERR_NO_ALTA : ERR_NO_SUSPENDIDA);
   if (nueva == null || isu.getElemento("SIT_ADM", nueva, "DESCRIPCION") == null) return error(ERR_SIT_NO_VALIDA);
   String cod = (String) d.get("CAM_PFS_COD");
   java.sql.Date desde = fechaOHoy((String) datosSit.get("CAM_HSA_FEC_INI"));
   UtilsServicios.ejecuta(con, "UPDATE DEM_HSA SET CAM_HSA_FEC_FIN = ? WHERE CAM_PFS_COD = ? AND CAM_HSA_FEC_FIN IS NULL", desde, Integer.valueOf(cod));
   abreHistorial(con, cod, nueva, desde, datosSit.get("CAM_HSA_CAU"), intermediacion);
   actualizaDem(con, cod, mapa("CAM_DEM_SIT_ADM", nueva));
   return resultado(mapa("CAM_PFS_COD", cod, "CAM_DEM_SIT_ADM", nueva, "CAM_HSA_FEC_INI", UtilsServicios.fecha(desde)));
  });
 }

 public Map actualizacionSitAdmSuspension(Map datosSit, boolean intermediacion) throws Exception {
  return cambiaSitAdm(datosSit, "A", "S", intermediacion ? "S" : "N");
 }

 public Map reactivacionSitAdmDem(Map datosSit) throws Exception {
  return cambiaSitAdm(datosSit, "S", "A", null);
 }

 public Map cambioSituacionAdministrativa(Map datosSit) throws Exception {
  return cambiaSitAdm(datosSit, null, (String) datosSit.get("CAM_DEM_SIT_ADM"), null);
 }

 private Map situacion(Map dem, String campo, String tabla) {
  Map r = campos(dem, List.of(campo));
  r.put(campo + "_DES", isu.getElemento(tabla, (String) dem.get(campo), "DESCRIPCION"));
  return r;
 }

 public Map consultaSitAdm(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  return conDemandante(perCod, tipDoc, numDoc, ctrDoc, (con, d) -> situacion(d, "CAM_DEM_SIT_ADM", "SIT_ADM"));
 }

 public Map consultaSitLab(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  return conDemandante(perCod, tipDoc, numDoc, ctrDoc, (con, d) -> situacion(d, "CAM_DEM_SIT_LAB", "SIT_LAB"));
 }

 /** The history of the demand as HISTORIALS. */
 public Map consultaHistorialsRemot(Map data) throws Exception {
  return conDemandante(data, (con, d) -> resultado(mapa("HISTORIALS", historialSitAdm(con, (String) d.get("CAM_PFS_COD"), false))));
 }

 public List consultaHistorialSitAdm(Map data) throws Exception {
  Map r = consultaHistorialsRemot(data);
  return UtilsServicios.hayErrores(r) ? new ArrayList() : (List) r.get("HISTORIALS");
 }

 public Map altaHistorialsMultiples(Map peticion) throws Exception {
  return historials(peticion, 'A');
 }

 public Map modificacioHistorialsMultiples(Map peticion) throws Exception {
  return historials(peticion, 'M');
 }

 public Map baixaHistorialsMultiples(Map peticion) throws Exception {
  return historials(peticion, 'B');
 }

 /**
  * Adds (A), modifies (M, by CAM_HSA_ID) or deletes (B, by CAM_HSA_ID) the history rows listed in HISTORIALS;
  * nothing changes when one fails. Answers the history after the change.
  */
 private Map historials(Map peticion, char op) throws Exception {
  return conDemandante(peticion, (con, d) -> {
   String cod = (String) d.get("CAM_PFS_COD");
   for (Object o : (List) peticion.get("HISTORIALS")) {
    Map h = new HashMap((Map) o);
    h.put("CAM_PFS_COD", cod);
    String fallo = cambiaHistorial(con, h, op);
    if (fallo != null) {
     ctx.setRollbackOnly();
     return error(fallo);
    }
   }
   return resultado(mapa("HISTORIALS", historialSitAdm(con, cod, false)));
  });
 }

 /** One change of historials; the error code when it cannot be made. */
 private String cambiaHistorial(Connection con, Map h, char op) throws Exception {
  if (op == 'A' && (h.get("CAM_HSA_SIT_ADM") == null || h.get("CAM_HSA_FEC_INI") == null) || op != 'A' && h.get("CAM_HSA_ID") == null)
   return ERR_DATO_OBLIGATORIO;
  if (op == 'A') UtilsServicios.inserta(con, "DEM_HSA", h);
  else if ((op == 'M' ? UtilsServicios.actualiza(con, "DEM_HSA", h, "CAM_HSA_ID", "CAM_PFS_COD")
    : UtilsServicios.ejecuta(con, "DELETE FROM DEM_HSA WHERE CAM_HSA_ID = ? AND CAM_PFS_COD = ?",
      Integer.valueOf(h.get("CAM_HSA_ID").toString()), Integer.valueOf((String) h.get("CAM_PFS_COD")))) == 0)
   return ERR_HISTORIAL_NO_EXISTE;
  return null;
 }

 public Map consultaAutorizacionCV(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  return conDemandante(perCod, tipDoc, numDoc, ctrDoc, (con, d) -> campos(d, List.of("CAM_DEM_AUT_CV")));
 }

 public Map actualizacionAutorizacionCV(String perCod, String tipDoc, String numDoc, String ctrDoc, boolean autorizacion) throws Exception {
  return conDemandante(perCod, tipDoc, numDoc, ctrDoc, (con, d) -> {
   Map m = mapa("CAM_DEM_AUT_CV", autorizacion ? "S" : "N");
   actualizaDem(con, d.get("CAM_PFS_COD"), m);
   return resultado(m);
  });
 }

 private String proximaRenovacion(java.util.Date desde) {
  return UtilsServicios.fecha(suma(desde, Calendar.MONTH, parametro("PERIODO_RENOVACION_MESES")));
 }

 /** The next renewal: the last renewal (else the registration) plus the period parameter. */
 public Map calcularProximaRenovacion(Map datosConsultaDem) throws Exception {
  Object desde = datosConsultaDem.getOrDefault("CAM_DEM_FEC_ULT_REN", datosConsultaDem.get("CAM_DEM_FEC_INS"));
  if (desde == null) return error(ERR_DATO_OBLIGATORIO);
  return resultado(mapa("CAM_DEM_FEC_PRO_REN", proximaRenovacion(UtilsServicios.fecha((String) desde))));
 }

 private boolean renovable(java.util.Date prevista, java.util.Date real) {
  int dias = parametro("VENTANA_RENOVACION_DIAS");
  return !real.before(suma(prevista, Calendar.DATE, -dias)) && !real.after(suma(prevista, Calendar.DATE, dias));
 }

 /** CAM_DEM_IND_REN S when the real date (today when null) is within the window around the planned one. */
 public Map esDemandaRenovable(String fecRenPrev, String fecRenReal) throws Exception {
  if (fecRenPrev == null) return error(ERR_DATO_OBLIGATORIO);
  return resultado(mapa("CAM_DEM_IND_REN", renovable(UtilsServicios.fecha(fecRenPrev), fechaOHoy(fecRenReal)) ? "S" : "N"));
 }

 public Map renovacionDirectaDem(String perCod, String tipDoc, String numDoc, String letDoc, String fecReaRen) throws Exception {
  return renovacionDirectaDem(perCod, tipDoc, numDoc, letDoc, fecReaRen, null);
 }

 public Map renovacionDirectaDem(String perCod, String tipDoc, String numDoc, String letDoc, String fecReaRen, String medioRen) throws Exception {
  return conDemandante(perCod, tipDoc, numDoc, letDoc, (con, d) -> {
   java.sql.Date real = fechaOHoy(fecReaRen);
   String prevista = (String) d.get("CAM_DEM_FEC_PRO_REN");
   if (prevista != null && !renovable(UtilsServicios.fecha(prevista), real)) return error(ERR_NO_RENOVABLE);
   Map m = mapa("CAM_DEM_FEC_ULT_REN", UtilsServicios.fecha(real), "CAM_DEM_FEC_PRO_REN", proximaRenovacion(real));
   if (medioRen != null) m.put("CAM_DEM_MED_REN", medioRen);
   actualizaDem(con, d.get("CAM_PFS_COD"), m);
   return resultado(m);
  });
 }

 /** CAM_DEM_IND_DENO S when the demand is registered on that date (today when null) and not employed. */
 public Map esDemandanteDENO(String perCod, String tipDoc, String numDoc, String letDoc, String fecha) throws Exception {
  return conDemandante(perCod, tipDoc, numDoc, letDoc, (con, d) -> resultado(mapa("CAM_PFS_COD", d.get("CAM_PFS_COD"), "CAM_DEM_IND_DENO",
    "A".equals(sitAdmEn(con, d, fecha)) && "D".equals(d.get("CAM_DEM_SIT_LAB")) ? "S" : "N")));
 }

 public Map esDemandaSegellatIntensiu(String perCod, String tipusDoc, String numDoc, String letraDoc) throws Exception {
  return conDemandante(perCod, tipusDoc, numDoc, letraDoc, (con, d) -> campos(d, List.of("CAM_DEM_IND_SEG_INT")));
 }

 /** Assigns the demand to the managing office CAM_EG_ID. */
 public Map realizarDireccionamiento(Map mDatosEG) throws Exception {
  return conDemandante(mDatosEG, (con, d) -> {
   Object eg = mDatosEG.get("CAM_EG_ID");
   if (UtilsServicios.consultaUno(con, "SELECT 1 FROM EG WHERE CAM_EG_ID = ?", eg) == null) return error(ERR_EG_NO_EXISTE);
   Map m = mapa("CAM_EG_ID", eg);
   actualizaDem(con, d.get("CAM_PFS_COD"), m);
   return resultado(m);
  });
 }

 // ===== issue 5: Administration look-ups, managing offices, calendars, generic actions and tasks =====

 public Map consultaCalEG(Map mEntidad, String fec_cal, int diasHabil) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 public Map obtenerEGsZona(String cod_pos_res, String mun_res, boolean cenCol) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 // ===== issue 6: Demand sections, curriculum updates, collectives, training and Q indicators =====

 public Map actualizacionCurriculo(Map datosCurs, boolean soloAlta, boolean tambienSuspension) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map borrarColectivoSinRestricciones(String szPerCod, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szColCod) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map consultaCalculoQ(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map consultaHistorialCollectiuQ(Map peticion, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map consultaHistoricQuestionari(Map peticion, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map consultaIndicadorsHistoricsEnData(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map consultarColectiuQ(String perCod, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map esborrarFormacioOcupacionalDemanda(String szPerCod, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szTipusFormacio, String szAreaConeixements, String szFamiliaProfessional, String szEspecialitatFormativa) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map insertarColectivoSinRestricciones(String perCod, String tipDoc, String numDoc, String ctrDoc, String colectivo, String fecha) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map insertarFormacionOcupacional(Map mdadesDem, String focId) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemAltresCamps(Map datosNuevosDemAltresCamps, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemAltresCampsUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemAmbitoRestringido(List datosNuevosDemAmbRest, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemCarnetsProfessionals(List lCarnetsProfessionals, Map mDem, Map mIndicadorsNivell) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemCarnetsProfessionalsUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemCodDisc(List lstCodDisc, Map datosConsultaDem, Map indicadoresNivelConsulta, String operacion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemColEsp(List lstColEsp, Map datosConsultaDem, Map indicadoresNivelConsulta, String operacion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemConocimientosEspecificos(List datosNuevosDemConEspecificos, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemConocimientosEspecificosUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemConocimientosInformaticos(List datosNuevosDemConInformaticos, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemConocimientosInformaticosUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemDatosPpal(Map datosNuevosDemPpal, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemDispo(Map datosNuevosDemDispo, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemDispoUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemExperiencies(List lExperiencies, Map mDem, Map mIndicadorsNivell) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemExperienciesUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemFormComp(List datosNuevosDemFormComp, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemFormCompUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemIdiomas(String szCCAADemNivPro, List datosNuevosDemIdiomas, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemIdiomasUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemOcuSoli(Map datosNuevosDemOcuSoli, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemOcuSoliUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemPermisosCondu(List datosNuevosDemPermisosCondu, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemPermisosConduUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemQPrefs(Map peticion, Map datos) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemTitulacions(List lTitulacions, Map mDem, Map mIndicadorsNivell) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemTitulacionsUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemVehiculos(List datosNuevosDemVehiculos, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modifDemVehiculosUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modificarCompetenciaCerca(Map peticion, Map datos, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modificarDatosCurriculares_lote_2(Map datosNuevosDemDatosCurr_lote_2, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modificarDatosEmpleoCurrPfs_lote_3(Map datosNuevosDemEmpleoCurrPfs_lote_3, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
 }

 public Map modificarDatosEmpleo_lote_1(Map datosNuevosDemDatosEmpleo_lote_1, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  throw new UnsupportedOperationException("Demand sections, curriculum updates, collectives, training and Q indicators");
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
