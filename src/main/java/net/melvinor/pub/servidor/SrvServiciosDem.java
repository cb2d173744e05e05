/*
 * Serves job demands: lookups, registration, administrative situation with its DEM_HSA history,
 * renewal, curriculum sections, services by phase, records, itineraries and documents. Most
 * methods run through conDemandante(), which finds the demandant by code or document and runs a
 * Paso on it. Changes to a demand pass through modifica(), which compares the caller's CAM_DEM_NIV
 * with the stored one, applies a Cambio, then calls actualizaDem(), which raises the level.
 * Services move from phase 4 (request) through 3, 2 and 1 (receipt), each with its date column in
 * FEC_FASE. Records of several tables share registro() through the Registro enum.
 */
package net.melvinor.pub.servidor;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.transaction.TransactionSynchronizationRegistry;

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

 public static final String ERR_YA_INSCRITA = "ERDEM0101";
 public static final String ERR_NO_RENOVABLE = "ERDEM0102";
 public static final String ERR_NO_ALTA = "ERDEM0103";
 public static final String ERR_NO_SUSPENDIDA = "ERDEM0104";
 public static final String ERR_SIT_NO_VALIDA = "ERDEM0105";
 /**
  * This code is used by realizarDireccionamiento(). consultaCalEG() answers
  * SrvServiciosAdm.ERR_EG_NO_EXISTE instead.
  */
 public static final String ERR_EG_NO_EXISTE = "ERDEM0106";
 public static final String ERR_HISTORIAL_NO_EXISTE = "ERDEM0107";

 /** One step on the demandant found (person row + demand row, as a result). */
 private interface Paso { Map aplica(Connection con, Map dem) throws Exception; }

 /** Runs the step on the demandant, or answers which of person or demand is missing. */
 private Map conDemandante(String perCod, String tipDoc, String numDoc, String letDoc, Paso paso) throws Exception {
  // The found row is wrapped by resultado() before the step runs, so a step may return it directly
  // as the answer. When no row is found, errorDemandante() chooses the error.
  try (Connection con = getConnection()) {
   Map dem = buscaDemandante(con, perCod, tipDoc, numDoc, letDoc);
   if (dem != null) return paso.aplica(con, resultado(dem));
   return errorDemandante(con, perCod, tipDoc, numDoc, letDoc);
  }
 }

 private Map conDemandante(Map d, Paso paso) throws Exception {
  // The four identity keys are cast to String, so a request that carries the code as a number
  // throws ClassCastException.
  return conDemandante((String) d.get("CAM_PFS_COD"), (String) d.get("CAM_PFS_TIP_DOC"), (String) d.get("CAM_PFS_NUM_DOC"),
    (String) d.get("CAM_PFS_LET_DOC"), paso);
 }

 private static Map mapa(Object... claveValor) {
  Map m = new LinkedHashMap();
  // The arguments are read as key, value pairs. A LinkedHashMap keeps their order. An odd count
  // throws ArrayIndexOutOfBoundsException.
  for (int i = 0; i < claveValor.length; i += 2) m.put(claveValor[i], claveValor[i + 1]);
  return m;
 }

 /** A result with the person's code and those keys of the demandant. */
 private Map campos(Map dem, Collection claves) {
  Map r = resultado(mapa("CAM_PFS_COD", dem.get("CAM_PFS_COD")));
  // Keys the demandant lacks are left out rather than set to null.
  for (Object k : claves) if (dem.containsKey(k)) r.put(k, dem.get(k));
  return r;
 }

 /** Updates the demand's columns that campos holds and raises its level CAM_DEM_NIV. */
 private void actualizaDem(Connection con, Object perCod, Map campos) throws Exception {
  // The caller's map is changed here: it gains the code as a String, which actualiza() uses as the
  // key.
  campos.put("CAM_PFS_COD", perCod.toString());
  UtilsServicios.actualiza(con, "DEM", campos, "CAM_PFS_COD");
  // The level rises on every call, even when campos carries nothing else. modifica() relies on
  // this to bump the level after any change.
  UtilsServicios.ejecuta(con, "UPDATE DEM SET CAM_DEM_NIV = CAM_DEM_NIV + 1 WHERE CAM_PFS_COD = ?", Integer.valueOf(perCod.toString()));
 }

 private static java.sql.Date fechaOHoy(String fecha) throws Exception {
  // Today is first formatted as a string, so a missing date goes through the same parsing as a
  // given one.
  return UtilsServicios.fecha(fecha == null ? UtilsServicios.fecha(new java.util.Date()) : fecha);
 }

 private static java.sql.Date suma(java.util.Date fecha, int campo, int n) {
  Calendar c = Calendar.getInstance();
  c.setTime(fecha);
  // Calendar.add clamps to the end of a shorter month. For example, the last day of January plus
  // one month gives the last day of February.
  c.add(campo, n);
  return new java.sql.Date(c.getTimeInMillis());
 }

 private int parametro(String nombre) {
  // The value comes from the session's PARAMETROS_FUNCIONALES table, and a non-numeric one throws
  // NumberFormatException.
  return Integer.parseInt(isu.getElemento("PARAMETROS_FUNCIONALES", nombre, "VALOR").trim());
 }

 public Map consultaDem(String perCod) throws Exception {
  try (Connection con = getConnection()) {
   // Only the person code is used here. The section data is then merged into the demand row.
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
  // INDICADORES hands the level that was read back to the caller, so a later modification can pass
  // it to modifica() for the concurrent-change check.
  if (!UtilsServicios.hayErrores(r)) r.put("INDICADORES", mapa("CAM_DEM_NIV", r.get("CAM_DEM_NIV")));
  return r;
 }

 public List consultaMasivaDemPorID(List lstId) throws Exception {
  List r = new ArrayList();
  // Each id gets its own answer, error maps included, so the answers line up with the input
  // positions.
  for (Object id : lstId) r.add(consultaDemPorID((Map) id));
  return r;
 }

 public List consultaMasivaDemPorPerCod(List lstPerCod) throws Exception {
  List r = new ArrayList();
  for (Object cod : lstPerCod) r.add(consultaDem(cod.toString()));
  return r;
 }

 public Map consultaDemABR(String perCod, String tipDoc, String numDoc, String ctrDoc, String ambito) throws Exception {
  // ambito names a code table, and its keys are the demand fields returned.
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

 /**
  * The situation of the history row open on that date; a demand with no history answers its current one from
  * its registration on, and none before.
  */
 private String sitAdmEn(Connection con, Map dem, String fecha) throws Exception {
  // A date before registration yields null, because the demand did not exist then.
  java.sql.Date f = fechaOHoy(fecha), ins = UtilsServicios.fecha((String) dem.get("CAM_DEM_FEC_INS"));
  if (ins != null && f.before(ins)) return null;
  Integer cod = Integer.valueOf((String) dem.get("CAM_PFS_COD"));
  // The end date is exclusive. A row that ends on f does not cover f, which matches
  // cambiaSitAdm(), where the old row ends on the new row's start date. If rows overlap, the
  // newest id wins.
  Map h = UtilsServicios.consultaUno(con, "SELECT CAM_HSA_SIT_ADM FROM DEM_HSA WHERE CAM_PFS_COD = ? AND CAM_HSA_FEC_INI <= ? "
    + "AND (CAM_HSA_FEC_FIN IS NULL OR CAM_HSA_FEC_FIN > ?) ORDER BY CAM_HSA_ID DESC", cod, f, f);
  if (h != null) return (String) h.get("CAM_HSA_SIT_ADM");
  // When no history row covers the date, a demand with no history at all answers its current
  // situation. Otherwise the date falls in a gap and the answer is null.
  return UtilsServicios.consultaUno(con, "SELECT 1 FROM DEM_HSA WHERE CAM_PFS_COD = ?", cod) == null ? (String) dem.get("CAM_DEM_SIT_ADM") : null;
 }

 public Map inscripcionDemABR(Map datosInsc) throws Exception {
  try (Connection con = getConnection()) {
   Map pfs = buscaPersona(con, datosInsc);
   // A new person needs at least a document type and number to be inserted.
   if (pfs == null && (datosInsc.get("CAM_PFS_TIP_DOC") == null || datosInsc.get("CAM_PFS_NUM_DOC") == null))
    return error(ERR_DATO_OBLIGATORIO);
   // A person who is not yet registered is inserted into PFS from the same request map.
   String cod = pfs != null ? (String) pfs.get("CAM_PFS_COD") : UtilsServicios.inserta(con, "PFS", datosInsc);
   // Each person may hold one demand only.
   if (UtilsServicios.consultaUno(con, "SELECT 1 FROM DEM WHERE CAM_PFS_COD = ?", Integer.valueOf(cod)) != null)
    return error(ERR_YA_INSCRITA);
   java.sql.Date hoy = fechaOHoy(null);
   Map dem = new HashMap(datosInsc);
   // When the request gives no office or labour situation, the session's office and "D" are used.
   dem.putIfAbsent("CAM_EG_ID", isu.getIdEntidadGestora());
   dem.putIfAbsent("CAM_DEM_SIT_LAB", "D");
   // These values are applied after the request, so a request cannot set the situation, the dates,
   // the level (which starts at "0") or the person code.
   dem.putAll(mapa("CAM_PFS_COD", cod, "CAM_DEM_SIT_ADM", "A", "CAM_DEM_FEC_INS", UtilsServicios.fecha(hoy), "CAM_DEM_FEC_PRO_REN",
     proximaRenovacion(hoy), "CAM_DEM_NIV", "0"));
   UtilsServicios.inserta(con, "DEM", dem);
   // The first history row opens with situation A on the registration date.
   abreHistorial(con, cod, "A", hoy, null, null);
   return resultado(mapa("CAM_PFS_COD", cod, "CAM_DEM_SIT_ADM", "A", "CAM_DEM_FEC_PRO_REN", dem.get("CAM_DEM_FEC_PRO_REN")));
  }
 }

 private void abreHistorial(Connection con, String perCod, String sitAdm, java.sql.Date desde, Object causa, String intermediacion) throws Exception {
  // The end date is left unset, which makes this the open row that sitAdmEn() and cambiaSitAdm()
  // look for.
  UtilsServicios.ejecuta(con, "INSERT INTO DEM_HSA (CAM_PFS_COD, CAM_HSA_SIT_ADM, CAM_HSA_FEC_INI, CAM_HSA_CAU, CAM_HSA_IND_INT) VALUES (?, ?, ?, ?, ?)",
    Integer.valueOf(perCod), sitAdm, desde, causa, intermediacion);
 }

 /**
  * Moves the demand (in situation exigida, when given) to situation nueva from CAM_HSA_FEC_INI (today when absent):
  * closes the open history row, opens the new one and updates the demand.
  */
 private Map cambiaSitAdm(Map datosSit, String exigida, String nueva, String intermediacion) throws Exception {
  return conDemandante(datosSit, (con, d) -> {
   // Only "A" and "S" are passed as the required situation, so the error is chosen from it.
   if (exigida != null && !exigida.equals(d.get("CAM_DEM_SIT_ADM"))) return error("A".equals(exigida) ? ERR_NO_ALTA : ERR_NO_SUSPENDIDA);
   // The new situation must exist in the session's SIT_ADM table.
   if (nueva == null || isu.getElemento("SIT_ADM", nueva, "DESCRIPCION") == null) return error(ERR_SIT_NO_VALIDA);
   String cod = (String) d.get("CAM_PFS_COD");
   java.sql.Date desde = fechaOHoy((String) datosSit.get("CAM_HSA_FEC_INI"));
   // Every open row is closed before the new one is inserted. Reversing the order would close the
   // new row as well.
   UtilsServicios.ejecuta(con, "UPDATE DEM_HSA SET CAM_HSA_FEC_FIN = ? WHERE CAM_PFS_COD = ? AND CAM_HSA_FEC_FIN IS NULL", desde, Integer.valueOf(cod));
   abreHistorial(con, cod, nueva, desde, datosSit.get("CAM_HSA_CAU"), intermediacion);
   // Besides the situation, actualizaDem() also raises the demand's level.
   actualizaDem(con, cod, mapa("CAM_DEM_SIT_ADM", nueva));
   return resultado(mapa("CAM_PFS_COD", cod, "CAM_DEM_SIT_ADM", nueva, "CAM_HSA_FEC_INI", UtilsServicios.fecha(desde)));
  });
 }

 public Map actualizacionSitAdmSuspension(Map datosSit, boolean intermediacion) throws Exception {
  // The intermediation flag is stored as S or N in CAM_HSA_IND_INT of the new row.
  return cambiaSitAdm(datosSit, "A", "S", intermediacion ? "S" : "N");
 }

 public Map reactivacionSitAdmDem(Map datosSit) throws Exception {
  return cambiaSitAdm(datosSit, "S", "A", null);
 }

 public Map cambioSituacionAdministrativa(Map datosSit) throws Exception {
  // No current situation is required, so any move to a valid situation is accepted.
  return cambiaSitAdm(datosSit, null, (String) datosSit.get("CAM_DEM_SIT_ADM"), null);
 }

 private Map situacion(Map dem, String campo, String tabla) {
  Map r = campos(dem, List.of(campo));
  // The description is looked up in the session's code table tabla and returned under the field
  // name plus "_DES".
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
  // Any error becomes an empty list, so a missing demand looks the same as an empty history.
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
    // Each entry is copied and tied to the found demand's code. Modifications and deletions also
    // filter on that code, so a request cannot reach another person's rows.
    Map h = new HashMap((Map) o);
    h.put("CAM_PFS_COD", cod);
    String fallo = cambiaHistorial(con, h, op);
    if (fallo != null) {
     ((TransactionSynchronizationRegistry) new InitialContext().lookup("java:comp/TransactionSynchronizationRegistry")).setRollbackOnly();
     return error(fallo);
    }
   }
   return resultado(mapa("HISTORIALS", historialSitAdm(con, cod, false)));
  });
 }

 /** One change of historials; the error code when it cannot be made. */
 private String cambiaHistorial(Connection con, Map h, char op) throws Exception {
  // Because && binds tighter than ||, an add needs a situation and a start date, while a modify or
  // delete needs CAM_HSA_ID.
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
   // The boolean is stored as S or N.
   Map m = mapa("CAM_DEM_AUT_CV", autorizacion ? "S" : "N");
   actualizaDem(con, d.get("CAM_PFS_COD"), m);
   return resultado(m);
  });
 }

 private String proximaRenovacion(java.util.Date desde) {
  // For example, with PERIODO_RENOVACION_MESES 3, the next renewal falls three calendar months
  // after desde.
  return UtilsServicios.fecha(suma(desde, Calendar.MONTH, parametro("PERIODO_RENOVACION_MESES")));
 }

 /** The next renewal: the last renewal (else the registration) plus the period parameter. */
 public Map calcularProximaRenovacion(Map datosConsultaDem) throws Exception {
  // getOrDefault falls back to the registration date only when the last-renewal key is absent, not
  // when it is present with a null value.
  Object desde = datosConsultaDem.getOrDefault("CAM_DEM_FEC_ULT_REN", datosConsultaDem.get("CAM_DEM_FEC_INS"));
  if (desde == null) return error(ERR_DATO_OBLIGATORIO);
  return resultado(mapa("CAM_DEM_FEC_PRO_REN", proximaRenovacion(UtilsServicios.fecha((String) desde))));
 }

 private boolean renovable(java.util.Date prevista, java.util.Date real) {
  int dias = parametro("VENTANA_RENOVACION_DIAS");
  // Both ends of the window are inclusive. With VENTANA_RENOVACION_DIAS 10, any real date from ten
  // days before to ten days after the planned one is accepted.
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
   // A demand with no planned date is always renewable.
   if (prevista != null && !renovable(UtilsServicios.fecha(prevista), real)) return error(ERR_NO_RENOVABLE);
   // The next renewal is counted from the real renewal date, not from the planned one.
   Map m = mapa("CAM_DEM_FEC_ULT_REN", UtilsServicios.fecha(real), "CAM_DEM_FEC_PRO_REN", proximaRenovacion(real));
   if (medioRen != null) m.put("CAM_DEM_MED_REN", medioRen);
   actualizaDem(con, d.get("CAM_PFS_COD"), m);
   return resultado(m);
  });
 }

 /** CAM_DEM_IND_DENO S when the demand is registered on that date (today when null) and not employed. */
 public Map esDemandanteDENO(String perCod, String tipDoc, String numDoc, String letDoc, String fecha) throws Exception {
  return conDemandante(perCod, tipDoc, numDoc, letDoc, (con, d) -> resultado(mapa("CAM_PFS_COD", d.get("CAM_PFS_COD"), "CAM_DEM_IND_DENO",
    esDeno(con, d, fecha) ? "S" : "N")));
 }

 /** True when the demand is registered on that date (today when null) and not employed. */
 private boolean esDeno(Connection con, Map d, String fecha) throws Exception {
  // Registered means situation A on that date, taken from the history. Not employed means a
  // current labour situation of D.
  return "A".equals(sitAdmEn(con, d, fecha)) && "D".equals(d.get("CAM_DEM_SIT_LAB"));
 }

 public Map esDemandaSegellatIntensiu(String perCod, String tipusDoc, String numDoc, String letraDoc) throws Exception {
  return conDemandante(perCod, tipusDoc, numDoc, letraDoc, (con, d) -> campos(d, List.of("CAM_DEM_IND_SEG_INT")));
 }

 /** Assigns the demand to the managing office CAM_EG_ID. */
 public Map realizarDireccionamiento(Map mDatosEG) throws Exception {
  return conDemandante(mDatosEG, (con, d) -> {
   Object eg = mDatosEG.get("CAM_EG_ID");
   // The office must exist before the demand is assigned to it.
   if (UtilsServicios.consultaUno(con, "SELECT 1 FROM EG WHERE CAM_EG_ID = ?", eg) == null) return error(ERR_EG_NO_EXISTE);
   Map m = mapa("CAM_EG_ID", eg);
   actualizaDem(con, d.get("CAM_PFS_COD"), m);
   return resultado(m);
  });
 }

 // ===== office calendar and zones =====

 /** The date diasHabil working days after fec_cal, skipping weekends and the holidays of the office CAM_EG_ID of mEntidad. */
 public Map consultaCalEG(Map mEntidad, String fec_cal, int diasHabil) throws Exception {
  if (fec_cal == null) return error(ERR_DATO_OBLIGATORIO);
  Calendar dia = Calendar.getInstance();
  dia.setTime(UtilsServicios.fecha(fec_cal));
  Set<String> festivos = new HashSet<String>();
  try (Connection con = getConnection()) {
   Object eg = mEntidad.get("CAM_EG_ID");
   if (UtilsServicios.consultaUno(con, "SELECT 1 FROM EG WHERE CAM_EG_ID = ?", eg) == null) return error(SrvServiciosAdm.ERR_EG_NO_EXISTE);
   // Only holidays after the start date are loaded. They are compared as strings: each column
   // value against UtilsServicios.fecha of a candidate day.
   for (Map f : UtilsServicios.consulta(con, "SELECT CAM_FES_FEC FROM EG_FES WHERE CAM_EG_ID = ? AND CAM_FES_FEC > ?", eg, UtilsServicios.fecha(fec_cal)))
    festivos.add((String) f.get("CAM_FES_FEC"));
  }
  // The start day is never counted. Starting on a Friday with one working day and no holidays
  // gives the next Monday. A diasHabil of zero or less returns the start date.
  for (int n = 0; n < diasHabil; ) {
   dia.add(Calendar.DAY_OF_MONTH, 1);
   int d = dia.get(Calendar.DAY_OF_WEEK);
   if (d != Calendar.SATURDAY && d != Calendar.SUNDAY && !festivos.contains(UtilsServicios.fecha(dia.getTime()))) n++;
  }
  Map r = resultado();
  r.put("CAM_CAL_FEC", UtilsServicios.fecha(dia.getTime()));
  return r;
 }

 /** The offices of the postal code's zone, else of the municipality's zone. */
 public Map obtenerEGsZona(String cod_pos_res, String mun_res, boolean cenCol) throws Exception {
  SrvServiciosAdm adm = new SrvServiciosAdm(iip, isu, ctx);
  Map r = adm.obtenerEGZonaTipo(cod_pos_res, "CP", cenCol, null);
  // The municipality is tried only when the postal-code search answered an error and a
  // municipality was given.
  return UtilsServicios.hayErrores(r) && mun_res != null ? adm.obtenerEGZonaTipo(mun_res, "MU", cenCol, null) : r;
 }

 // ===== sections, curriculum updates, collectives, training and Q indicators =====

 public static final String ERR_SITUACION_CV = "ERDEM0201";
 public static final String ERR_COLECTIVO_YA = "ERDEM0202";
 public static final String ERR_COLECTIVO_NO = "ERDEM0203";
 public static final String ERR_FORMACION_NO = "ERDEM0204";

 /**
  * These are the DEM columns that the employment-data modifications copy from the request.
  */
 private static final String[] EMPLEO = {"CAM_DEM_SIT_LAB", "CAM_DEM_OCU_PRI", "CAM_DEM_TIP_JOR", "CAM_DEM_MOV_GEO"};
 /**
  * These are the PFS contact columns that only modificarDatosEmpleoCurrPfs_lote_3 updates.
  */
 private static final String[] CONTACTO = {"CAM_PFS_TEL", "CAM_PFS_COR_ELE", "CAM_PFS_DIR", "CAM_PFS_COD_POS", "CAM_PFS_MUN"};
 /**
  * These are the curriculum section keys that seccionesCV() looks for in a request.
  */
 private static final String[] SECCIONES_CV = {"IDIOMAS", "CON_INF", "CON_ESP", "PER_CON", "VEHICULOS", "EXPERIENCIAS",
   "TITULACIONES", "CARNETS_PRO", "FORM_COMP"};
 private static final String NIV_PRO = "CAM_CCAA_DEM_NIV_PRO";

 /** A change of the demand d; answers an error code or null. */
 private interface Cambio { String aplica(Connection con, Map d) throws Exception; }

 private static Map persona(String perCod, String tipDoc, String numDoc, String letDoc) {
  Map m = new HashMap();
  m.put("CAM_PFS_COD", perCod);
  m.put("CAM_PFS_TIP_DOC", tipDoc);
  m.put("CAM_PFS_NUM_DOC", numDoc);
  m.put("CAM_PFS_LET_DOC", letDoc);
  return m;
 }

 private static Integer cod(Map d) {
  // A non-numeric code throws NumberFormatException.
  return Integer.valueOf((String) d.get("CAM_PFS_COD"));
 }

 /** The level check, the change and the level increment every modification of a demand goes through. */
 private Map modifica(Map dem, Map indicadores, Cambio cambio) throws Exception {
  return conDemandante(dem, (con, d) -> {
   // The level check runs only when the caller passes INDICADORES with CAM_DEM_NIV. The two values
   // are compared as strings.
   Object niv = indicadores == null ? null : indicadores.get("CAM_DEM_NIV");
   if (niv != null && !niv.toString().equals(d.get("CAM_DEM_NIV"))) return error(ERR_DEMANDA_CAMBIADA);
   String err = cambio.aplica(con, d);
   // A failed change returns before actualizaDem(), so the level is not raised.
   if (err != null) return error(err);
   // The empty map makes actualizaDem() raise only the level.
   actualizaDem(con, d.get("CAM_PFS_COD"), new HashMap());
   Map r = resultado();
   // The new level is computed from the level that was read, not read again. For example, a read
   // level of "4" answers "5".
   r.put("CAM_DEM_NIV", String.valueOf(Integer.parseInt((String) d.get("CAM_DEM_NIV")) + 1));
   return r;
  });
 }

 private Map seccion(String nombre, Object valor, Map dem, Map indicadores) throws Exception {
  return modifica(dem, indicadores, (con, d) -> { guardaSeccion(con, (String) d.get("CAM_PFS_COD"), nombre, valor); return null; });
 }

 /** After the access check, the section named by its key in datos; INDICADORES of datos hold the level. */
 private Map seccionUsr(String nombre, Map datos, Map dem, String modulo, String accion) throws Exception {
  // List sections are taken from datos under their own key.
  return seccionUsr(nombre, datos.get(nombre), datos, dem, modulo, accion);
 }

 private Map seccionUsr(String nombre, Object valor, Map datos, Map dem, String modulo, String accion) throws Exception {
  // The access check comes before any lookup of the demandant.
  if (!tieneAcceso(modulo, accion)) return error(ERR_SIN_ACCESO);
  return seccion(nombre, valor, dem, (Map) datos.get("INDICADORES"));
 }

 /** A map section given as the request map itself: the map less its INDICADORES. */
 private static Map sinIndicadores(Map datos) {
  Map m = new HashMap(datos);
  m.remove("INDICADORES");
  return m;
 }

 /** Deletes ("2") or adds ("3") the codes of a section kept as a list of one-key maps. */
 private Map codigos(String nombre, List lista, Map dem, Map indicadores, String operacion) throws Exception {
  // A null, empty list, or one containing null, is rejected before the demandant is looked up.
  if (lista == null || lista.isEmpty() || lista.contains(null)) return error(ERR_DATO_OBLIGATORIO);
  return modifica(dem, indicadores, (con, d) -> {
   // A LinkedHashSet keeps the stored order and drops duplicates. With stored [A, B], operation
   // "3" and list [B, C] gives [A, B, C], while "2" with [A] gives [B]. Any value other than "2"
   // adds.
   Set cods = new LinkedHashSet();
   List actual = (List) leeSecciones(con, (String) d.get("CAM_PFS_COD")).get(nombre);
   if (actual != null) for (Object m : actual) cods.add(((Map) m).get("CAM_DEM_COD"));
   if ("2".equals(operacion)) cods.removeAll(lista); else cods.addAll(lista);
   List nueva = new ArrayList();
   // The section is stored again as one-key maps of CAM_DEM_COD.
   for (Object c : cods) nueva.add(Collections.singletonMap("CAM_DEM_COD", c));
   guardaSeccion(con, (String) d.get("CAM_PFS_COD"), nombre, nueva);
   return null;
  });
 }

 /** Updates the columns of tabla that datos gives among those listed, in the row of the demand d. */
 private static void campos(Connection con, String tabla, Map d, Map datos, String... columnas) throws Exception {
  Map m = new HashMap();
  // Only the listed columns that datos actually holds are copied. An absent key leaves its column
  // unchanged.
  for (String c : columnas) if (datos.containsKey(c)) m.put(c, datos.get(c));
  m.put("CAM_PFS_COD", d.get("CAM_PFS_COD"));
  UtilsServicios.actualiza(con, tabla, m, "CAM_PFS_COD");
 }

 /** Replaces the curriculum sections that datos holds. */
 private void seccionesCV(Connection con, Map d, Map datos) throws Exception {
  // Sections that the request does not name are left as they are.
  for (String s : SECCIONES_CV) if (datos.containsKey(s)) guardaSeccion(con, (String) d.get("CAM_PFS_COD"), s, datos.get(s));
 }

 public Map actualizacionCurriculo(Map datosCurs, boolean soloAlta, boolean tambienSuspension) throws Exception {
  return modifica(datosCurs, (Map) datosCurs.get("INDICADORES"), (con, d) -> {
   Object sit = d.get("CAM_DEM_SIT_ADM");
   // With soloAlta, only a demand in situation A may change its curriculum, or one in S when
   // tambienSuspension is true.
   if (soloAlta && !"A".equals(sit) && !(tambienSuspension && "S".equals(sit))) return ERR_SITUACION_CV;
   seccionesCV(con, d, datosCurs);
   return null;
  });
 }

 public Map borrarColectivoSinRestricciones(String szPerCod, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szColCod) throws Exception {
  // Deleting a collective the demand does not have answers ERR_COLECTIVO_NO and leaves the level
  // unchanged.
  return modifica(persona(szPerCod, szPerTipDoc, szPerNumDoc, szPerLetDoc), null, (con, d) ->
    UtilsServicios.ejecuta(con, "DELETE FROM DEM_COL WHERE CAM_PFS_COD = ? AND CAM_COL_COD = ?", cod(d), szColCod) == 0 ? ERR_COLECTIVO_NO : null);
 }

 /** The last value of each Q indicator of the demand that peticion names, on or before fecha. */
 private Map indicadoresQ(Map peticion, java.sql.Date fecha) throws Exception {
  return conDemandante(peticion, (con, d) -> {
   Map r = resultado();
   // For each indicator, the subquery picks its latest date on or before fecha. If two rows share
   // that date, both come back, and the later one overwrites the earlier in the map.
   for (Map f : UtilsServicios.consulta(con, "SELECT CAM_Q_IND, CAM_Q_VAL FROM DEM_Q_IND q WHERE CAM_PFS_COD = ? AND CAM_Q_FEC = "
     + "(SELECT MAX(CAM_Q_FEC) FROM DEM_Q_IND WHERE CAM_PFS_COD = q.CAM_PFS_COD AND CAM_Q_IND = q.CAM_Q_IND AND CAM_Q_FEC <= ?)", cod(d), fecha))
    r.put(f.get("CAM_Q_IND"), f.get("CAM_Q_VAL"));
   return r;
  });
 }

 /** After the access check, the rows of a Q history table of the demand that peticion names, under HISTORIAL. */
 private Map historialQ(Map peticion, String modulo, String proceso, String sql) throws Exception {
  if (!tieneAcceso(modulo, proceso)) return error(ERR_SIN_ACCESO);
  return conDemandante(peticion, (con, d) -> {
   Map r = resultado();
   // The rows are copied into a new list before being placed under HISTORIAL.
   r.put("HISTORIAL", new ArrayList(UtilsServicios.consulta(con, sql, cod(d))));
   return r;
  });
 }

 public Map consultaCalculoQ(Map peticion) throws Exception {
  // The current instant is used as is, while fechaOHoy() goes through the date string.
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
  return conDemandante(persona(perCod, szPerTipDoc, szPerNumDoc, szPerLetDoc), (con, d) -> {
   // Only the open collective row, the one without an end date, is returned. A demand with none
   // answers an empty result.
   Map col = UtilsServicios.consultaUno(con, "SELECT CAM_QCOL_COD, CAM_QCOL_FEC_INI FROM DEM_Q_COL WHERE CAM_PFS_COD = ? AND CAM_QCOL_FEC_FIN IS NULL", cod(d));
   return resultado(col == null ? new HashMap() : col);
  });
 }

 public Map esborrarFormacioOcupacionalDemanda(String szPerCod, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szTipusFormacio, String szAreaConeixements, String szFamiliaProfessional, String szEspecialitatFormativa) throws Exception {
  // The rows to delete are chosen through the FOC attributes, so several trainings may be removed
  // at once. Zero rows answers ERR_FORMACION_NO.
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
   // The training must exist in FOC.
   if (UtilsServicios.consultaUno(con, "SELECT 1 FROM FOC WHERE CAM_FOC_ID = ?", focId) == null) return ERR_FORMACION_NO;
   // Deleting first means that adding a training the demand already has leaves a single row.
   UtilsServicios.ejecuta(con, "DELETE FROM DEM_FOC WHERE CAM_PFS_COD = ? AND CAM_FOC_ID = ?", cod(d), focId);
   UtilsServicios.ejecuta(con, "INSERT INTO DEM_FOC (CAM_PFS_COD, CAM_FOC_ID) VALUES (?, ?)", cod(d), focId);
   return null;
  });
 }

 public Map modifDemAltresCamps(Map datosNuevosDemAltresCamps, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("ALTRES_CAMPS", datosNuevosDemAltresCamps, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemAltresCampsUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  // Map sections pass the request itself, less INDICADORES, as the section value. The level is
  // read from the request's INDICADORES.
  return seccionUsr("ALTRES_CAMPS", sinIndicadores(datos), datos, datosConsultaDem, modulo, accion);
 }

 public Map modifDemAmbitoRestringido(List datosNuevosDemAmbRest, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("AMB_REST", datosNuevosDemAmbRest, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemCarnetsProfessionals(List lCarnetsProfessionals, Map mDem, Map mIndicadorsNivell) throws Exception {
  return seccion("CARNETS_PRO", lCarnetsProfessionals, mDem, mIndicadorsNivell);
 }

 public Map modifDemCarnetsProfessionalsUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  // This calls the five-argument seccionUsr(), so the section value is datos.get("CARNETS_PRO").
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
   // The employment columns and the language level are written as two separate updates of DEM.
   campos(con, "DEM", d, datosNuevosDemPpal, NIV_PRO);
   return null;
  });
 }

 public Map modifDemDispo(Map datosNuevosDemDispo, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("DISPO", datosNuevosDemDispo, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemDispoUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("DISPO", sinIndicadores(datos), datos, datosConsultaDem, modulo, accion);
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
   // The language level changes only when one is given. The IDIOMAS section is replaced in either
   // case.
   if (szCCAADemNivPro != null) campos(con, "DEM", d, Collections.singletonMap(NIV_PRO, szCCAADemNivPro), NIV_PRO);
   guardaSeccion(con, (String) d.get("CAM_PFS_COD"), "IDIOMAS", datosNuevosDemIdiomas);
   return null;
  });
 }

 public Map modifDemIdiomasUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  if (!tieneAcceso(modulo, accion)) return error(ERR_SIN_ACCESO);
  // The level is taken from the request's INDICADORES, and the section from its IDIOMAS key.
  return modifDemIdiomas((String) datos.get(NIV_PRO), (List) datos.get("IDIOMAS"), datosConsultaDem, (Map) datos.get("INDICADORES"));
 }

 public Map modifDemOcuSoli(Map datosNuevosDemOcuSoli, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("OCU_SOL", datosNuevosDemOcuSoli, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemOcuSoliUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("OCU_SOL", sinIndicadores(datos), datos, datosConsultaDem, modulo, accion);
 }

 public Map modifDemPermisosCondu(List datosNuevosDemPermisosCondu, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return seccion("PER_CON", datosNuevosDemPermisosCondu, datosConsultaDem, indicadoresNivelConsulta);
 }

 public Map modifDemPermisosConduUsr(Map datos, Map datosConsultaDem, String modulo, String accion) throws Exception {
  return seccionUsr("PER_CON", datos, datosConsultaDem, modulo, accion);
 }

 public Map modifDemQPrefs(Map peticion, Map datos) throws Exception {
  // Only the two Q preference columns may change, and the level is not checked.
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
  // The access check comes first, and only CAM_DEM_COM_CER may change.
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
   // Unlike the other batches, this one also writes contact columns of the person's PFS row.
   campos(con, "PFS", d, datos, CONTACTO);
   return null;
  });
 }

 public Map modificarDatosEmpleo_lote_1(Map datosNuevosDemDatosEmpleo_lote_1, Map datosConsultaDem, Map indicadoresNivelConsulta) throws Exception {
  return modifica(datosConsultaDem, indicadoresNivelConsulta, (con, d) -> { campos(con, "DEM", d, datosNuevosDemDatosEmpleo_lote_1, EMPLEO); return null; });
 }

 // ===== services of a demand: request, offer, progress, receipt, changes and annulments by phase =====

 private static final String ERR_SERVICIO_NO_EXISTE = "ERSER0101";
 private static final String ERR_SERVICIO_FASE = "ERSER0102";
 private static final String ERR_SERVICIO_ANULADO = "ERSER0103";
 /**
  * These are the phases in their forward order. comprueba() tests membership in strings like this
  * one, and anota() takes a prefix of it as the phases that may precede a target phase.
  */
 private static final String FASES = "4321";
 /** The date column of each phase, by phase number. */
 private static final String[] FEC_FASE = {null, "CAM_SER_FEC_FIN", "CAM_SER_FEC_INI", "CAM_SER_FEC_OFE", "CAM_SER_FEC_SOL"};
 /**
  * A service is found by person and service code, or by its id alone.
  */
 private static final String[] POR_CLAVE = {"CAM_PFS_COD", "CAM_SER_COD"};
 private static final String[] POR_ID = {"CAM_SER_ID"};

 public Map anotarServicioEnCurso(Map datosSer) throws Exception {
  return anota(datosSer, "2", false);
 }

 public Map anotarServicioEnCursoUsr(Map datosSer, String modulo, String proceso) throws Exception {
  return tieneAcceso(modulo, proceso) ? anotarServicioEnCurso(datosSer) : error(ERR_SIN_ACCESO);
 }

 public Map anotarServicioRecibido(Map datosSer) throws Exception {
  return anota(datosSer, "1", false);
 }

 public Map anotarServicioRecibidoPorID(Map data) throws Exception {
  return anota(data, "1", true);
 }

 public Map anotarServicioRecibidoPorIDUsr(Map data, String modulo, String proceso) throws Exception {
  return tieneAcceso(modulo, proceso) ? anotarServicioRecibidoPorID(data) : error(ERR_SIN_ACCESO);
 }

 /** Annuls one phase: back to the previous phase the service went through, or the whole service when there is none. */
 public Map anulacioServeiFase(Map datosServicio, String fase) throws Exception {
  int f = Integer.parseInt(fase);
  // The phase passed in is also the only phase allowed, so a service must currently be in it.
  return cambia(datosServicio, POR_ID, fase, ser -> {
   Map m = new HashMap();
   // Because the loop descends, the last put keeps the lowest later phase that has a date.
   // Annulling phase 2 of a service with request and offer dates goes back to phase 3 and clears
   // CAM_SER_FEC_INI. With no earlier dates, the whole service becomes N.
   for (int p = 4; p > f; p--)
    if (ser.get(FEC_FASE[p]) != null) m.put("CAM_SER_FASE", String.valueOf(p));
   if (m.isEmpty()) m.put("CAM_SER_EST", "N");
   else m.put(FEC_FASE[f], null);
   return m;
  });
 }

 public Map anularServicio(Map datosServicio) throws Exception {
  // A service in any phase can be annulled.
  return cambia(datosServicio, POR_CLAVE, FASES, ser -> Map.of("CAM_SER_EST", "N"));
 }

 public Map consultaListaServicios(Map datosServicio) throws Exception {
  try (Connection con = getConnection()) {
   Map dem = buscaDemandante(con, datosServicio);
   if (dem == null) return error(ERR_DEMANDA_NO_EXISTE);
   Map r = resultado();
   // Services are listed whatever their state, annulled ones included.
   r.put("SERVICIOS", UtilsServicios.consulta(con, "SELECT * FROM SER WHERE CAM_PFS_COD = ? ORDER BY CAM_SER_ID",
     Integer.valueOf((String) dem.get("CAM_PFS_COD"))));
   return r;
  }
 }

 public Map consultaListaServicios(String tipDoc, String numDoc, String ctrDoc) throws Exception {
  Map d = new HashMap();
  d.put("CAM_PFS_TIP_DOC", tipDoc);
  d.put("CAM_PFS_NUM_DOC", numDoc);
  d.put("CAM_PFS_LET_DOC", ctrDoc);
  return consultaListaServicios(d);
 }

 public Map consultaListaServiciosUsr(Map datosServicio, String proceso) throws Exception {
  return tieneAcceso(isu.getModulo(), proceso) ? consultaListaServicios(datosServicio) : error(ERR_SIN_ACCESO);
 }

 public Map consultaServicio(Map datosServicio) throws Exception {
  // Lookups by key return annulled services too.
  return lee(datosServicio, POR_CLAVE, true);
 }

 /** The service by id; an annulled one only when anulados. */
 public Map consultaServicioPorID(Map datosServicio, boolean anulados) throws Exception {
  return lee(datosServicio, POR_ID, anulados);
 }

 public Map consultaServicioUsr(Map datosServicio, String proceso) throws Exception {
  return tieneAcceso(isu.getModulo(), proceso) ? consultaServicio(datosServicio) : error(ERR_SIN_ACCESO);
 }

 /** A copy of the service (without its Galileu id) for the person that the document keys name. */
 public Map insertarServicio(Map MapServ) throws Exception {
  Map d = new HashMap(MapServ);
  // The person code is removed so that busca() and crea() resolve the person from the document
  // keys. The Galileu id is removed so the copy does not carry it.
  d.remove("CAM_PFS_COD");
  d.remove("CAM_SER_ID_GAL");
  try (Connection con = getConnection()) {
   return crea(con, d, (String) d.get("CAM_SER_FASE"));
  }
 }

 public Map modificacioIniciServei(Map datosServicio) throws Exception {
  // Only the start date may change, and only in phases 2 or 1.
  return cambia(datosServicio, POR_ID, "21", ser -> solo(datosServicio, "CAM_SER_FEC_INI"));
 }

 public Map modificarCursAccioServei(Map datos, String fase) throws Exception {
  // A null phase allows the change in any phase. Only the course and action columns change.
  return cambia(datos, POR_ID, fase == null ? FASES : fase, ser -> solo(datos, "CAM_SER_CUR", "CAM_SER_ACC"));
 }

 public Map modificarServeiPerID(Map datosServicio) throws Exception {
  return modifica(datosServicio, POR_ID, FASES);
 }

 public Map modificarServeiPerIDGalileu(Map datosServicio) throws Exception {
  return modifica(datosServicio, new String[] {"CAM_SER_ID_GAL"}, FASES);
 }

 public Map modificarServeiSegonsFase(Map datosNuevosServicio, String fase) throws Exception {
  return modifica(datosNuevosServicio, POR_ID, fase);
 }

 public Map modificarServicio(Map datosNuevosServicio) throws Exception {
  return modifica(datosNuevosServicio, POR_CLAVE, FASES);
 }

 public Map modificarServicioFaseUsr(Map peticion, String modulo, String proceso, String fase) throws Exception {
  return tieneAcceso(modulo, proceso) ? modificarServeiSegonsFase(peticion, fase) : error(ERR_SIN_ACCESO);
 }

 public Map modificarServicioGalileu(Map datosNuevosServicio) throws Exception {
  return modifica(datosNuevosServicio, new String[] {"CAM_PFS_COD", "CAM_SER_ID_GAL"}, FASES);
 }

 public Map modificarServicioUsr(Map peticion, String modulo, String proceso) throws Exception {
  return tieneAcceso(modulo, proceso) ? modificarServicio(peticion) : error(ERR_SIN_ACCESO);
 }

 public Map ofrecerServicio(Map datosSer) throws Exception {
  return anota(datosSer, "3", false);
 }

 public Map ofrecerServicioUsr(Map datosSer, String modulo, String proceso) throws Exception {
  return tieneAcceso(modulo, proceso) ? ofrecerServicio(datosSer) : error(ERR_SIN_ACCESO);
 }

 public Map solicitarServicio(Map datosSer) throws Exception {
  return anota(datosSer, "4", false);
 }

 public Map solicitarServicioUsr(Map datos, String modulo, String proceso) throws Exception {
  return tieneAcceso(modulo, proceso) ? solicitarServicio(datos) : error(ERR_SIN_ACCESO);
 }

 /**
  * Takes the service to the phase: the one named by id, else the person's open service of that code
  * (a new one when there is none); only forward from an earlier phase.
  */
 private Map anota(Map d, String fase, boolean porId) throws Exception {
  try (Connection con = getConnection()) {
   Map ser = busca(con, d, porId ? POR_ID : POR_CLAVE);
   // Outside lookups by id, a missing, annulled or already received service leads to a new one in
   // the requested phase.
   if (!porId && (ser == null || !"A".equals(ser.get("CAM_SER_EST")) || "1".equals(ser.get("CAM_SER_FASE"))))
    return crea(con, d, fase);
   // The allowed phases are those before the target. For "3" the prefix is "4", for "1" it is
   // "432", and for "4" it is empty, so an open service cannot go back to request.
   Map err = comprueba(ser, FASES.substring(0, 4 - Integer.parseInt(fase)));
   return err != null ? err : guarda(con, ser, enFase(d, fase));
  }
 }

 /** Inserts a service for the demand named by d, in the phase. */
 private Map crea(Connection con, Map d, String fase) throws Exception {
  Map dem = buscaDemandante(con, d);
  if (dem == null) return error(ERR_DEMANDA_NO_EXISTE);
  // A new service needs its code. The person must also be a demandant.
  if (d.get("CAM_SER_COD") == null) return error(ERR_DATO_OBLIGATORIO);
  Map m = enFase(d, fase);
  m.put("CAM_PFS_COD", dem.get("CAM_PFS_COD"));
  // The inserted row is read back by its new id, so the answer shows the stored values.
  return resultado(busca(con, Map.of("CAM_SER_ID", UtilsServicios.inserta(con, "SER", m)), POR_ID));
 }

 /** Updates the service found by the columns cols of d, if it is active and in one of fases, with the changes computed from it. */
 private Map cambia(Map d, String[] cols, String fases, Function<Map, Map> cambios) throws Exception {
  try (Connection con = getConnection()) {
   Map ser = busca(con, d, cols);
   Map err = comprueba(ser, fases);
   // The changes are computed from the stored row, after the existence, state and phase checks.
   return err != null ? err : guarda(con, ser, cambios.apply(ser));
  }
 }

 private Map modifica(Map d, String[] cols, String fases) throws Exception {
  // datos() leaves out the id, person, phase and state, so a plain modification can neither move a
  // service between phases nor revive it.
  return cambia(d, cols, fases, ser -> datos(d));
 }

 private Map lee(Map d, String[] cols, boolean anulados) throws Exception {
  try (Connection con = getConnection()) {
   Map ser = busca(con, d, cols);
   // Annulled services are reported as missing unless anulados is true.
   return ser == null || !anulados && !"A".equals(ser.get("CAM_SER_EST")) ? error(ERR_SERVICIO_NO_EXISTE) : resultado(ser);
  }
 }

 private Map guarda(Connection con, Map ser, Map cambios) throws Exception {
  Map m = new HashMap(cambios);
  m.put("CAM_SER_ID", ser.get("CAM_SER_ID"));
  UtilsServicios.actualiza(con, "SER", m, "CAM_SER_ID");
  // The answer is read back after the update.
  return resultado(busca(con, m, POR_ID));
 }

 /** The service whose columns cols hold the values of d (CAM_PFS_COD: the person d names); active and newest first. */
 private Map busca(Connection con, Map d, String... cols) throws Exception {
  StringBuilder sql = new StringBuilder("SELECT * FROM SER WHERE 1 = 1");
  List valores = new ArrayList();
  for (String c : cols) {
   Object v = d.get(c);
   if (c.equals("CAM_PFS_COD")) {
    // The person code is always resolved through buscaPersona() from d, not taken directly from d.
    Map pfs = buscaPersona(con, d);
    v = pfs == null ? null : pfs.get(c);
   }
   // A missing value makes the whole lookup return null, rather than running with that filter
   // dropped.
   if (v == null) return null;
   sql.append(" AND ").append(c).append(" = ?");
   valores.add(c.equals("CAM_PFS_COD") || c.equals("CAM_SER_ID") ? Integer.valueOf(v.toString()) : v);
  }
  // The order puts active services (A) before annulled ones (N), then the newest id.
  return UtilsServicios.consultaUno(con, sql + " ORDER BY CAM_SER_EST, CAM_SER_ID DESC", valores.toArray());
 }

 private Map comprueba(Map ser, String fases) {
  // The checks run in order: missing, then annulled, then wrong phase.
  if (ser == null) return error(ERR_SERVICIO_NO_EXISTE);
  if (!"A".equals(ser.get("CAM_SER_EST"))) return error(ERR_SERVICIO_ANULADO);
  return fases.contains((String) ser.get("CAM_SER_FASE")) ? null : error(ERR_SERVICIO_FASE);
 }

 /** The data of d, in the phase, with that phase's date (today when d gives none). */
 private static Map enFase(Map d, String fase) {
  Map m = datos(d);
  m.put("CAM_SER_FASE", fase);
  String fec = FEC_FASE[Integer.parseInt(fase)];
  // A phase date that d does not give defaults to today.
  if (m.get(fec) == null) m.put(fec, UtilsServicios.fecha(new java.util.Date()));
  return m;
 }

 /** The keys of d that a change may set: all but id, person, phase and state. */
 private static Map datos(Map d) {
  Map m = new HashMap(d);
  for (String k : new String[] {"CAM_SER_ID", "CAM_PFS_COD", "CAM_SER_FASE", "CAM_SER_EST"}) m.remove(k);
  return m;
 }

 private static Map solo(Map d, String... cols) {
  Map m = new HashMap();
  for (String c : cols) if (d.containsKey(c)) m.put(c, d.get(c));
  return m;
 }

 // ===== records: professional certificates, competence units, agreements, itineraries, PIN =====

 public static final String ERR_ITINERARI_NO_EXISTE = "ERDEM0307";
 public static final String ERR_SIN_PIN = "ERDEM0308";

 /** A kind of record of a demand: its table, its code column and its not-found and duplicate errors. */
 private enum Registro {
  /**
   * Each constant holds the table, the code column, and the not-found and duplicate error codes
   * that registro() uses for that kind of record.
   */
  CP("DEM_CP", "CAM_CP_COD", "ERDEM0301", "ERDEM0302"),
  UC("DEM_UC", "CAM_UC_COD", "ERDEM0303", "ERDEM0304"),
  CNV("DEM_CNV", "CAM_CNV_COD", "ERDEM0305", "ERDEM0306");

  final String tabla, clave, noExiste, duplicado;

  Registro(String tabla, String clave, String noExiste, String duplicado) {
   this.tabla = tabla; this.clave = clave; this.noExiste = noExiste; this.duplicado = duplicado;
  }
 }

 public Map actualitzacioPin(Integer idSesion, InterfaceSesionUsuario isu, Map idDem, String pin) throws Exception {
  // A blank PIN is rejected before any lookup.
  if (vacio(pin)) return error(ERR_DATO_OBLIGATORIO);
  try (Connection con = getConnection()) {
   Map dem = buscaDemandante(con, idDem);
   if (dem == null) return error(ERR_DEMANDA_NO_EXISTE);
   UtilsServicios.ejecuta(con, "UPDATE DEM SET CAM_CCAA_DEM_PIN = ? WHERE CAM_PFS_COD = ?", pin, Integer.valueOf((String) dem.get("CAM_PFS_COD")));
   return resultado();
  }
 }

 public Map altaDemCertProf(Map peticion) throws Exception {
  return registro(Registro.CP, 'A', peticion);
 }

 public Map altaDemUnitComp(Map peticion) throws Exception {
  return registro(Registro.UC, 'A', peticion);
 }

 public Map altaItineri(Map peticion, String modulo, String proceso) throws Exception {
  if (!tieneAcceso(modulo, proceso)) return error(ERR_SIN_ACCESO);
  try (Connection con = getConnection()) {
   Map dem = buscaDemandante(con, peticion);
   if (dem == null) return error(ERR_DEMANDA_NO_EXISTE);
   Map fila = new HashMap(peticion);
   // Any id in the request is dropped, so the new id comes from the insert. Each new itinerary
   // starts in state A.
   fila.remove("CAM_ITI_ID");
   fila.put("CAM_PFS_COD", dem.get("CAM_PFS_COD"));
   fila.put("CAM_ITI_EST", "A");
   Map r = resultado();
   r.put("CAM_ITI_ID", UtilsServicios.inserta(con, "DEM_ITI", fila));
   return r;
  }
 }

 public Map altaRelacioDemConveniAC_Remoto(Map peticion) throws Exception {
  return registro(Registro.CNV, 'A', peticion);
 }

 public Map anularItineri(Map peticion, String modulo, String proceso) throws Exception {
  if (!tieneAcceso(modulo, proceso)) return error(ERR_SIN_ACCESO);
  Map datos = new HashMap();
  // cambiaItineri() finds only active itineraries, so annulling the same itinerary twice answers
  // ERR_ITINERARI_NO_EXISTE.
  datos.put("CAM_ITI_EST", "N");
  return cambiaItineri(peticion, datos);
 }

 public Map baixaDemCertProf(Map peticion) throws Exception {
  return registro(Registro.CP, 'B', peticion);
 }

 public Map baixaDemUnitComp(Map peticion) throws Exception {
  return registro(Registro.UC, 'B', peticion);
 }

 public Map consultaDemCertProf(String per_cod, String cp_cod) throws Exception {
  return registro(Registro.CP, 'C', peticion(Registro.CP, per_cod, cp_cod));
 }

 public Map consultaDemUnitComp(String per_cod, String uc_cod) throws Exception {
  return registro(Registro.UC, 'C', peticion(Registro.UC, per_cod, uc_cod));
 }

 public Map consultaRelacioDemConveniAC_Remoto(Map peticion) throws Exception {
  return registro(Registro.CNV, 'C', peticion);
 }

 public Map consultarDireccioMail(String perCod, String tipDoc, String numDoc, String letDoc, String dirMail) throws Exception {
  try (Connection con = getConnection()) {
   Map pfs = buscaPersona(con, perCod, tipDoc, numDoc, letDoc);
   if (pfs == null) return error(ERR_PERSONA_NO_EXISTE);
   Map r = resultado();
   // Only the identity keys and the mail address are returned.
   for (String k : new String[] {"CAM_PFS_COD", "CAM_PFS_TIP_DOC", "CAM_PFS_NUM_DOC", "CAM_PFS_LET_DOC", "CAM_PFS_COR_ELE"})
    r.put(k, pfs.get(k));
   return r;
  }
 }

 public Map consultarItineraris(Map peticion, String modulo, String proceso) throws Exception {
  if (!tieneAcceso(modulo, proceso)) return error(ERR_SIN_ACCESO);
  try (Connection con = getConnection()) {
   Map dem = buscaDemandante(con, peticion);
   if (dem == null) return error(ERR_DEMANDA_NO_EXISTE);
   Map r = resultado();
   r.put("LISTA", UtilsServicios.consulta(con, "SELECT * FROM DEM_ITI WHERE CAM_PFS_COD = ? ORDER BY CAM_ITI_ID",
     Integer.valueOf((String) dem.get("CAM_PFS_COD"))));
   return r;
  }
 }

 public Map consultarPin(Map datosServicio) throws Exception {
  return consultarPin((String) datosServicio.get("CAM_PFS_COD"), (String) datosServicio.get("CAM_PFS_TIP_DOC"),
    (String) datosServicio.get("CAM_PFS_NUM_DOC"), (String) datosServicio.get("CAM_PFS_LET_DOC"), (String) datosServicio.get("CAM_PFS_COR_ELE"));
 }

 public Map consultarPin(String perCod, String tipDoc, String numDoc, String letDoc, String dirMail) throws Exception {
  try (Connection con = getConnection()) {
   Map dem = buscaDemandante(con, perCod, tipDoc, numDoc, letDoc);
   if (dem == null) return error(ERR_DEMANDA_NO_EXISTE);
   // A demand without a stored PIN answers ERR_SIN_PIN.
   if (dem.get("CAM_CCAA_DEM_PIN") == null) return error(ERR_SIN_PIN);
   Map r = resultado();
   r.put("CAM_CCAA_DEM_PIN", dem.get("CAM_CCAA_DEM_PIN"));
   return r;
  }
 }

 public Map modificacioDemCertProf(Map peticion) throws Exception {
  return registro(Registro.CP, 'M', peticion);
 }

 public Map modificacioDemUnitComp(Map peticion) throws Exception {
  return registro(Registro.UC, 'M', peticion);
 }

 public Map modificacionRelacioDemConveniAC_Remoto(Map peticion) throws Exception {
  return registro(Registro.CNV, 'M', peticion);
 }

 public Map modificarDadesItinerariActivitat(Map peticion, String proceso) throws Exception {
  if (!tieneAcceso(isu.getModulo(), proceso)) return error(ERR_SIN_ACCESO);
  Map datos = new HashMap();
  for (Object k : peticion.keySet())
   if (((String) k).startsWith("CAM_ITI_ACT_")) datos.put(k, peticion.get(k));
  return cambiaItineri(peticion, datos);
 }

 public Map modificarItineri(Map peticion, String modulo, String proceso) throws Exception {
  if (!tieneAcceso(modulo, proceso)) return error(ERR_SIN_ACCESO);
  // The person and state keys are dropped so that a modification can neither reassign nor annul
  // the itinerary.
  Map datos = new HashMap(peticion);
  datos.remove("CAM_PFS_COD");
  datos.remove("CAM_ITI_EST");
  return cambiaItineri(peticion, datos);
 }

 private static Map peticion(Registro reg, String perCod, String cod) {
  Map p = new HashMap();
  p.put("CAM_PFS_COD", perCod);
  p.put(reg.clave, cod);
  return p;
 }

 /**
  * One operation on a demand's record: 'C' consult (the record, or all of them in LISTA when no code
  * is given), 'A' add, 'M' modify, 'B' delete.
  */
 private Map registro(Registro reg, char op, Map peticion) throws Exception {
  try (Connection con = getConnection()) {
   Map dem = buscaDemandante(con, peticion);
   if (dem == null) return error(ERR_DEMANDA_NO_EXISTE);
   Integer perCod = Integer.valueOf((String) dem.get("CAM_PFS_COD"));
   String cod = (String) peticion.get(reg.clave);
   // A consult without a code lists every record of that kind, ordered by code.
   if (op == 'C' && vacio(cod)) {
    Map r = resultado();
    r.put("LISTA", UtilsServicios.consulta(con, "SELECT * FROM " + reg.tabla + " WHERE CAM_PFS_COD = ? ORDER BY " + reg.clave, perCod));
    return r;
   }
   if (vacio(cod)) return error(ERR_DATO_OBLIGATORIO);
   Map actual = UtilsServicios.consultaUno(con, "SELECT * FROM " + reg.tabla + " WHERE CAM_PFS_COD = ? AND " + reg.clave + " = ?", perCod, cod);
   // An add requires that the record does not exist yet, and every other operation requires that
   // it does.
   if (op == 'A' ? actual != null : actual == null) return error(op == 'A' ? reg.duplicado : reg.noExiste);
   // All of the request's keys go into the row, with the person code replaced by the resolved one.
   Map fila = new HashMap(peticion);
   fila.put("CAM_PFS_COD", perCod.toString());
   if (op == 'A') UtilsServicios.inserta(con, reg.tabla, fila);
   else if (op == 'M') UtilsServicios.actualiza(con, reg.tabla, fila, "CAM_PFS_COD", reg.clave);
   else if (op == 'B') UtilsServicios.ejecuta(con, "DELETE FROM " + reg.tabla + " WHERE CAM_PFS_COD = ? AND " + reg.clave + " = ?", perCod, cod);
   else return resultado(actual);
   return resultado();
  }
 }

 /** Updates the active itinerary CAM_ITI_ID of the request with the columns that datos holds. */
 private Map cambiaItineri(Map peticion, Map datos) throws Exception {
  // The id is trimmed before parsing, and a non-numeric id throws NumberFormatException.
  if (vacio(peticion.get("CAM_ITI_ID"))) return error(ERR_DATO_OBLIGATORIO);
  Integer id = Integer.valueOf(peticion.get("CAM_ITI_ID").toString().trim());
  try (Connection con = getConnection()) {
   // The itinerary is matched by id and active state only, not by person.
   if (UtilsServicios.consultaUno(con, "SELECT 1 FROM DEM_ITI WHERE CAM_ITI_ID = ? AND CAM_ITI_EST = 'A'", id) == null)
    return error(ERR_ITINERARI_NO_EXISTE);
   datos.put("CAM_ITI_ID", id);
   UtilsServicios.actualiza(con, "DEM_ITI", datos, "CAM_ITI_ID");
   return resultado();
  }
 }

 // ===== documents and mails: certificates, CV, situation report, PIN =====

 /** The integrated certificate of the person the request names; RUTA_PLANTILLA overrides the template, the other keys fill what the data lacks. */
 public Map certificadoIntegradoWeb(Map peticion) throws Exception {
  try (Connection con = getConnection()) {
   // The request map is also passed as the extra data that fills what the stored data lacks.
   Map d = datosDocumento(con, (String) peticion.get("CAM_PFS_COD"), (String) peticion.get("CAM_PFS_TIP_DOC"),
     (String) peticion.get("CAM_PFS_NUM_DOC"), (String) peticion.get("CAM_PFS_LET_DOC"), peticion);
   return documento("certificado_integrado.html", (String) peticion.get("RUTA_PLANTILLA"), conSecciones(con, d));
  }
 }

 /** The certificate that the person is a registered, not employed demandant on fecha (today when null). */
 public Map certificatDONO(String perCod, String tipDoc, String numDoc, String letDoc, String fecha) throws Exception {
  try (Connection con = getConnection()) {
   // The certificate date is either the requested date or today, in the date string form.
   Map d = datosDocumento(con, perCod, tipDoc, numDoc, letDoc, Collections.singletonMap("FECHA_CERTIFICADO", UtilsServicios.fecha(fechaOHoy(fecha))));
   // The DENO check runs only when the data was found. Otherwise the error map goes on to
   // documento() unchanged.
   if (!UtilsServicios.hayErrores(d) && !esDeno(con, d, fecha))
    return error("ERDOC0101");
   return documento("certificado_dono.html", null, d);
  }
 }

 public Map emitirCV(String perCod, String tipDoc, String numDoc, String ctrDoc, String rutaPlantilla) throws Exception {
  try (Connection con = getConnection()) {
   return documento("cv.html", rutaPlantilla, conSecciones(con, datosDocumento(con, perCod, tipDoc, numDoc, ctrDoc, null)));
  }
 }

 public Map emitirInformeSitAdm(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  try (Connection con = getConnection()) {
   return documento("informe_sit_adm.html", null, datosDocumento(con, perCod, tipDoc, numDoc, ctrDoc, null));
  }
 }

 /** Mails the PIN to dirMail, which must be the person's registered address, with the message template PIN. */
 public Map enviarPinPerMail(Map mConsPfs, String perCod, String tipDoc, String numDoc, String letDoc, String dirMail, String pin) throws Exception {
  Map pfs;
  // The connection is closed before the mail is sent.
  try (Connection con = getConnection()) {
   pfs = buscaPersona(con, perCod, tipDoc, numDoc, letDoc);
  }
  if (pfs == null)
   return error(ERR_PERSONA_NO_EXISTE);
  // The address must equal the stored one, ignoring case.
  if (dirMail == null || !dirMail.equalsIgnoreCase((String) pfs.get("CAM_PFS_COR_ELE")))
   return error("ERISE0035");
  // The PIN is added to the person's data, which fills both the subject and the text of the
  // template.
  pfs.put("CAM_CCAA_DEM_PIN", pin);
  return new SrvServiciosAge(iip, isu, ctx).enviarMensaje("PIN", Collections.singletonList(dirMail), pfs, pfs, null);
 }

 /** The demand's sections, one line each, as SECCIONES of the document data. */
 private Map conSecciones(Connection con, Map d) throws Exception {
  // Error maps are returned untouched. Otherwise each section becomes one "key: value" line, with
  // the value written by its toString().
  if (!UtilsServicios.hayErrores(d)) {
   StringBuilder sb = new StringBuilder();
   for (Object e : leeSecciones(con, (String) d.get("CAM_PFS_COD")).entrySet())
    sb.append(((Map.Entry) e).getKey()).append(": ").append(((Map.Entry) e).getValue()).append('\n');
   d.put("SECCIONES", sb.toString());
  }
  return d;
 }

 // ===== offers sent to the demandant =====

 public Map consultarOfertaDemanda(String perCod, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szFecIni, String szFecFi, String tipoOferta) throws Exception {
  try (Connection con = getConnection()) {
   return ofertasPersona(con, buscaPersona(con, perCod, szPerTipDoc, szPerNumDoc, szPerLetDoc), szFecIni, szFecFi, tipoOferta);
  }
 }
}
