/*
 * Serves person records in table PFS, their document history in PFS_VID, and groupings of
 * duplicate persons in PFS_AGR. Most single-person operations go through conPersona. It opens a
 * connection, finds the person by code or document (optionally by a former document), and runs a
 * Paso lambda on that row; when no person matches it answers ERR_PERSONA_NO_EXISTE. Registration
 * and modification keep each document to one person, record document changes, and reset mail
 * validation when the address changes. Groupings move between states B, D and N, and
 * validaAgrupacion guards both their creation and their edits.
 */
package net.melvinor.pub.servidor;

import java.security.SecureRandom;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;
import net.melvinor.util.UtilsServicios;

/**
 * Person records (PFS): consultation, registration, changes, mail validation, groupings and id history.
 */
public class SrvServiciosPfs extends SrvServicios
{
 public SrvServiciosPfs(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 public static final String ERR_DOC_REGISTRADO = "ERPFS0101";
 public static final String ERR_NO_PENDIENTE = "ERPFS0102";
 public static final String ERR_AGR_MISMA_PERSONA = "ERPFS0103";
 public static final String ERR_AGR_YA_AGRUPADA = "ERPFS0104";
 public static final String ERR_AGR_NO_EXISTE = "ERPFS0105";
 public static final String ERR_AGR_ESTADO = "ERPFS0106";

 /**
  * These fields must be non-empty for an insertion. Self-registration also requires
  * CAM_PFS_COR_ELE.
  */
 private static final String[] OBLIGATORIOS = {"CAM_PFS_TIP_DOC", "CAM_PFS_NUM_DOC", "CAM_PFS_NOM", "CAM_PFS_AP1"};
 /**
  * Suffixes of the three document fields, used in modifica to build both the PFS and the PFS_VID
  * column names.
  */
 private static final String[] DOCUMENTO = {"TIP_DOC", "NUM_DOC", "LET_DOC"};
 private static final List<String> ID = Arrays.asList("CAM_PFS_COD", "CAM_PFS_TIP_DOC", "CAM_PFS_NUM_DOC", "CAM_PFS_LET_DOC");

 /** A step done on a person that exists. */
 private interface Paso { Map da(Connection con, Map pfs) throws Exception; }

 public Map activacionPFS(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  // Only a pending person (state P, as left by altaAutoPFS) can be activated, and only the state
  // column is written.
  return conPersona(perCod, tipDoc, numDoc, ctrDoc, (con, pfs) ->
    "P".equals(pfs.get("CAM_PFS_EST")) ? guarda(con, pfs, "CAM_PFS_EST", "A") : error(ERR_NO_PENDIENTE));
 }

 public Map agrupacionPFS(Map datosAgrupacion) throws Exception {
  try (Connection con = getConnection()) {
   Map d = new HashMap(datosAgrupacion);
   // Any grouping number from the caller is dropped, so the new row gets its own number and
   // validaAgrupacion excludes no existing grouping.
   d.remove("CAM_AGR_NUM");
   Map e = validaAgrupacion(con, d);
   if (e != null) return e;
   d.put("CAM_AGR_EST", "B");
   // New groupings start in state B and are read back by the key the insert returns.
   return agrupacion(con, UtilsServicios.inserta(con, "PFS_AGR", d), "B");
  }
 }

 public Map altaAutoPFS(Map datosPfs) throws Exception {
  // Self-registration starts in state P with a six-digit mail validation code, so alta also
  // requires a mail address.
  return alta(datosPfs, "P", codigoValidacion());
 }

 public Map altaPFS(Map datosPfs) throws Exception {
  return alta(datosPfs, "A", null);
 }

 public Map anularAgrupacionPFS(Map datosAgrupacion) throws Exception {
  // Annulment is allowed from state B or D and sets N, a state that validaAgrupacion then ignores.
  return cambiaAgrupacion(datosAgrupacion, "BD", "N");
 }

 public Map consultaMailPFS(String perCod, String tipDoc, String numDoc, String letDoc, String corEle) throws Exception {
  return conPersona(perCod, tipDoc, numDoc, letDoc, (con, pfs) -> {
   // The row is trimmed to its identity fields, the mail address and the validation flag.
   pfs.keySet().retainAll(Arrays.asList("CAM_PFS_COD", "CAM_PFS_TIP_DOC", "CAM_PFS_NUM_DOC", "CAM_PFS_LET_DOC", "CAM_PFS_COR_ELE", "CAM_PFS_IND_COR_VAL"));
   return resultado(pfs);
  });
 }

 public List consultaMasivaPfsPorID(List lstId) throws Exception {
  List r = new ArrayList();
  for (Object id : lstId)
   r.add(conPersona((Map) id, false, (con, pfs) -> resultado(pfs)));
  return r;
 }

 public List consultaMasivaPfsPorPerCod(List lstPerCod) throws Exception {
  List r = new ArrayList();
  for (Object cod : lstPerCod)
   r.add(consultaPFS(String.valueOf(cod), null, null, null));
  return r;
 }

 public Map consultaPFS(Integer perCod) throws Exception {
  return consultaPFS(perCod == null ? null : perCod.toString(), null, null, null);
 }

 public Map consultaPFS(String perCod, String tipDoc, String numDoc, String letDoc) throws Exception {
  return conPersona(perCod, tipDoc, numDoc, letDoc, (con, pfs) -> resultado(pfs));
 }

 public Map consultaPFSLocalRemoto(String perCod) throws Exception {
  return consultaPFS(perCod, null, null, null);
 }

 public Map consultaPFSLocalRemoto(String tipDoc, String numDoc, String ctrDoc) throws Exception {
  return consultaPFS(null, tipDoc, numDoc, ctrDoc);
 }

 public Map consultaPFSLocalRemoto(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  return consultaPFS(perCod, tipDoc, numDoc, ctrDoc);
 }

 public Map consultarAgrupacioPerNum(Map peticion) throws Exception {
  try (Connection con = getConnection()) {
   // Accepts every state, annulled groupings included.
   return agrupacion(con, peticion.get("CAM_AGR_NUM"), "BDN");
  }
 }

 public Map consultarAgrupacionPFS(Map datosAgrupacion) throws Exception {
  // Lists under AGRUPACIONES every grouping in which the person is principal or duplicate, in
  // number order and whatever its state.
  return conPersona(datosAgrupacion, false, (con, pfs) -> lista("AGRUPACIONES", UtilsServicios.consulta(con,
    "SELECT * FROM PFS_AGR WHERE CAM_AGR_PFS_PRI = ? OR CAM_AGR_PFS_SEC = ? ORDER BY CAM_AGR_NUM", entero(pfs.get("CAM_PFS_COD")), entero(pfs.get("CAM_PFS_COD")))));
 }

 public Map consultarIdPfsActualDesdeFecha(Map peticion) throws Exception {
  // Can also find the person through a former document changed on or after CAM_VID_FEC, then
  // returns only the current identity fields.
  return conPersona(peticion, true, (con, pfs) -> {
   pfs.keySet().retainAll(ID);
   return resultado(pfs);
  });
 }

 public Map consultarVariacionIdPorFecha(Map peticion) throws Exception {
  // Returns the person's document changes since CAM_VID_FEC in insertion order, under VARIACIONES.
  return conPersona(peticion, true, (con, pfs) -> lista("VARIACIONES", UtilsServicios.consulta(con,
    "SELECT * FROM PFS_VID WHERE CAM_PFS_COD = ? AND CAM_VID_FEC >= ? ORDER BY CAM_VID_ID", entero(pfs.get("CAM_PFS_COD")), desde(peticion))));
 }

 public Map desbloquearAgrupacionPFS(Map datosAgrupacion) throws Exception {
  return cambiaAgrupacion(datosAgrupacion, "B", "D");
 }

 public Map modificacionAutoPFS(Map datosNuevosPfs, Map datosConsultaPfs, String indicadorNivelConsulta_01) throws Exception {
  // The automatic variant also issues a new validation code when the mail address changes.
  return modifica(datosNuevosPfs, datosConsultaPfs, true);
 }

 public Map modificacionPFS(Map datosNuevosPfs, Map datosConsultaPfs, String indicadorNivelConsulta_01) throws Exception {
  return modifica(datosNuevosPfs, datosConsultaPfs, false);
 }

 public Map modificacionPFSUsr(Map datos, Map datosConsultaPfs, String modulo, String proceso) throws Exception {
  // Without access to the module and process, no data is read or changed.
  return tieneAcceso(modulo, proceso) ? modifica(datos, datosConsultaPfs, false) : error(ERR_SIN_ACCESO);
 }

 public Map modificarAgrupacionPFS(Map datosAgrupacion) throws Exception {
  try (Connection con = getConnection()) {
   // Only groupings in state B or D can be edited; an annulled grouping gives ERR_AGR_ESTADO.
   Map a = agrupacion(con, datosAgrupacion.get("CAM_AGR_NUM"), "BD");
   if (UtilsServicios.hayErrores(a)) return a;
   Object estado = a.get("CAM_AGR_EST");
   a.putAll(datosAgrupacion);
   // The stored state is restored after the overlay, so an edit cannot change it. State changes go
   // through cambiaAgrupacion.
   a.put("CAM_AGR_EST", estado);
   // Validation receives the grouping's own number, so the grouping is not counted as conflicting
   // with itself.
   Map e = validaAgrupacion(con, a);
   if (e != null) return e;
   UtilsServicios.actualiza(con, "PFS_AGR", a, "CAM_AGR_NUM");
   return agrupacion(con, a.get("CAM_AGR_NUM"), "BD");
  }
 }

 public Map validacionMailPFS(String perCod, String tipDoc, String numDoc, String letDoc, String corEle) throws Exception {
  // The addresses are compared ignoring case. A null argument or a different address gives
  // ERISE0035 and leaves the flag unchanged.
  return conPersona(perCod, tipDoc, numDoc, letDoc, (con, pfs) -> corEle != null && corEle.equalsIgnoreCase((String) pfs.get("CAM_PFS_COR_ELE"))
    ? guarda(con, pfs, "CAM_PFS_IND_COR_VAL", "S") : error("ERISE0035"));
 }

 public Map validarAgrupacionPFS(Map datosAgrupacion) throws Exception {
  try (Connection con = getConnection()) {
   Map e = validaAgrupacion(con, datosAgrupacion);
   return e == null ? resultado() : e;
  }
 }

 private Map conPersona(String perCod, String tipDoc, String numDoc, String letDoc, Paso paso) throws Exception {
  Map id = new HashMap();
  id.put("CAM_PFS_COD", perCod);
  id.put("CAM_PFS_TIP_DOC", tipDoc);
  id.put("CAM_PFS_NUM_DOC", numDoc);
  id.put("CAM_PFS_LET_DOC", letDoc);
  return conPersona(id, false, paso);
 }

 /** Runs paso on the person that id names (also by a former document since CAM_VID_FEC when porDocAnterior). */
 private Map conPersona(Map id, boolean porDocAnterior, Paso paso) throws Exception {
  try (Connection con = getConnection()) {
   Map pfs = buscaPersona(con, id);
   // The history fallback runs only when requested and a document number was given. It matches the
   // former type and number but not the letter.
   if (pfs == null && porDocAnterior && id.get("CAM_PFS_NUM_DOC") != null) {
    // Changes since the request's date (or time zero) are searched, highest CAM_VID_ID first, so
    // the most recent change of that document comes first.
    Map v = UtilsServicios.consultaUno(con, "SELECT CAM_PFS_COD FROM PFS_VID WHERE CAM_VID_TIP_DOC_ANT = ? AND CAM_VID_NUM_DOC_ANT = ? "
      + "AND CAM_VID_FEC >= ? ORDER BY CAM_VID_ID DESC", id.get("CAM_PFS_TIP_DOC"), id.get("CAM_PFS_NUM_DOC"), desde(id));
    pfs = v == null ? null : buscaPersona(con, (String) v.get("CAM_PFS_COD"), null, null, null);
   }
   return pfs == null ? error(ERR_PERSONA_NO_EXISTE) : paso.da(con, pfs);
  }
 }

 private Map alta(Map datos, String estado, String codValidacion) throws Exception {
  for (String c : OBLIGATORIOS)
   if (vacio(datos.get(c)) || codValidacion != null && vacio(datos.get("CAM_PFS_COR_ELE"))) return error(ERR_DATO_OBLIGATORIO);
  try (Connection con = getConnection()) {
   // With no person code, any existing holder of the document counts as a conflict.
   if (docOcupado(con, datos, null)) return error(ERR_DOC_REGISTRADO);
   Map d = new HashMap(datos);
   // Any code supplied by the caller is dropped, and the person is read back by the key the insert
   // returns.
   d.remove("CAM_PFS_COD");
   d.put("CAM_PFS_EST", estado);
   d.put("CAM_PFS_COD_VAL_COR", codValidacion);
   return resultado(buscaPersona(con, UtilsServicios.inserta(con, "PFS", d), null, null, null));
  }
 }

 /** Applies the new data; a document change is checked and recorded, a new address is not validated yet. */
 private Map modifica(Map nuevos, Map consulta, boolean auto) throws Exception {
  return conPersona(consulta, false, (con, pfs) -> {
   Map d = new HashMap(pfs);
   d.putAll(nuevos);
   // The code is forced back to the stored one, so the new data cannot redirect the update to
   // another person.
   d.put("CAM_PFS_COD", pfs.get("CAM_PFS_COD"));
   Map v = new HashMap();
   boolean cambio = false;
   // For each document field the old and new values are recorded; cambio is set if the type,
   // number or letter differs.
   for (String c : DOCUMENTO) {
    v.put("CAM_VID_" + c + "_ANT", pfs.get("CAM_PFS_" + c));
    v.put("CAM_VID_" + c, d.get("CAM_PFS_" + c));
    cambio |= !Objects.equals(pfs.get("CAM_PFS_" + c), d.get("CAM_PFS_" + c));
   }
   if (cambio) {
    // A new document held by someone else aborts before anything is written. The person's own code
    // is excluded from the check.
    if (docOcupado(con, d, pfs.get("CAM_PFS_COD"))) return error(ERR_DOC_REGISTRADO);
    v.put("CAM_PFS_COD", pfs.get("CAM_PFS_COD"));
    // Example: a number changed from 111 to 222 stores CAM_VID_NUM_DOC_ANT 111 and CAM_VID_NUM_DOC
    // 222. Type and letter fill both their columns even when unchanged.
    UtilsServicios.inserta(con, "PFS_VID", v);
   }
   if (!Objects.equals(pfs.get("CAM_PFS_COR_ELE"), d.get("CAM_PFS_COR_ELE"))) {
    // A changed address is marked as not validated. The manual path keeps the old validation code.
    d.put("CAM_PFS_IND_COR_VAL", "N");
    if (auto) d.put("CAM_PFS_COD_VAL_COR", codigoValidacion());
   }
   UtilsServicios.actualiza(con, "PFS", d, "CAM_PFS_COD");
   return resultado(buscaPersona(con, (String) pfs.get("CAM_PFS_COD"), null, null, null));
  });
 }

 /** True when another person than perCod holds the document of d. */
 private boolean docOcupado(Connection con, Map d, Object perCod) throws Exception {
  // The search uses type and number only, so a different letter does not avoid a conflict.
  Map otra = buscaPersona(con, null, (String) d.get("CAM_PFS_TIP_DOC"), (String) d.get("CAM_PFS_NUM_DOC"), null);
  // Codes are compared with equals, so perCod must be of the same type as the stored code to be
  // recognised as the same person.
  return otra != null && !otra.get("CAM_PFS_COD").equals(perCod);
 }

 private Map guarda(Connection con, Map pfs, String campo, String valor) throws Exception {
  // The row in memory is updated too, so the result shows the new value. campo is placed directly
  // into the SQL text, and the callers here pass fixed column names.
  pfs.put(campo, valor);
  UtilsServicios.ejecuta(con, "UPDATE PFS SET " + campo + " = ? WHERE CAM_PFS_COD = ?", valor, entero(pfs.get("CAM_PFS_COD")));
  return resultado(pfs);
 }

 /** Null when the principal and the duplicate person of d may be grouped, else the error. */
 private Map validaAgrupacion(Connection con, Map d) throws Exception {
  Object pri = d.get("CAM_AGR_PFS_PRI"), sec = d.get("CAM_AGR_PFS_SEC");
  if (vacio(pri) || vacio(sec)) return error(ERR_DATO_OBLIGATORIO);
  if (buscaPersona(con, pri.toString(), null, null, null) == null || buscaPersona(con, sec.toString(), null, null, null) == null)
   return error(ERR_PERSONA_NO_EXISTE);
  // The codes are compared as integers, so " 12" and "12" are the same person.
  if (entero(pri).equals(entero(sec))) return error(ERR_AGR_MISMA_PERSONA);
  // With no grouping number, -1 is used as the number to exclude.
  Integer num = vacio(d.get("CAM_AGR_NUM")) ? -1 : entero(d.get("CAM_AGR_NUM"));
  // A live grouping (not N) other than num conflicts when the new principal or duplicate is
  // already a duplicate, or when the new duplicate is already a principal. With grouping 10→20
  // live, 20→30 is refused because 20 is a duplicate, but 10→30 is allowed, so one principal can
  // have several duplicates.
  return UtilsServicios.consulta(con, "SELECT 1 FROM PFS_AGR WHERE CAM_AGR_EST <> 'N' AND CAM_AGR_NUM <> ? "
    + "AND (CAM_AGR_PFS_SEC IN (?, ?) OR CAM_AGR_PFS_PRI = ?)", num, entero(pri), entero(sec), entero(sec)).isEmpty() ? null : error(ERR_AGR_YA_AGRUPADA);
 }

 /** The grouping numbered num as a result when its state is one of estados, else the error. */
 private Map agrupacion(Connection con, Object num, String estados) throws Exception {
  // An empty number gives ERR_AGR_NO_EXISTE without running a query.
  Map a = vacio(num) ? null : UtilsServicios.consultaUno(con, "SELECT * FROM PFS_AGR WHERE CAM_AGR_NUM = ?", entero(num));
  if (a == null) return error(ERR_AGR_NO_EXISTE);
  // estados is a string of one-letter states, tested with contains.
  return estados.contains((String) a.get("CAM_AGR_EST")) ? resultado(a) : error(ERR_AGR_ESTADO);
 }

 private Map cambiaAgrupacion(Map datos, String desde, String estado) throws Exception {
  try (Connection con = getConnection()) {
   Map a = agrupacion(con, datos.get("CAM_AGR_NUM"), desde);
   if (UtilsServicios.hayErrores(a)) return a;
   // Only the state changes; the rest of the row is written back as it was read.
   a.put("CAM_AGR_EST", estado);
   UtilsServicios.actualiza(con, "PFS_AGR", a, "CAM_AGR_NUM");
   return resultado(a);
  }
 }

 private Map lista(String nombre, List filas) {
  Map r = new HashMap();
  r.put(nombre, filas);
  return resultado(r);
 }

 /** The CAM_VID_FEC date of the request, or the earliest date when it has none. */
 private static java.sql.Date desde(Map peticion) throws Exception {
  java.sql.Date f = UtilsServicios.fecha((String) peticion.get("CAM_VID_FEC"));
  // Using time zero as the lower bound lets rows of any later date through.
  return f == null ? new java.sql.Date(0) : f;
 }

 private static String codigoValidacion() {
  // nextInt(1000000) gives 0 to 999999, zero-padded to six digits: 4217 becomes 004217.
  return String.format("%06d", new SecureRandom().nextInt(1000000));
 }

 private static Integer entero(Object o) {
  // Trims before parsing. A null input throws NullPointerException, and non-digits throw
  // NumberFormatException.
  return Integer.valueOf(o.toString().trim());
 }


 // ===== protected administrative-situation history =====

 /** The protected administrative-situation history rows of the person, as HISTORIALS. */
 public Map consultaHistorialsProtegits(Map dades) throws Exception {
  try (java.sql.Connection con = getConnection()) {
   // The person is found by the request's identity fields. Their code then selects the rows that
   // historialSitAdm returns.
   Map pfs = buscaPersona(con, dades);
   if (pfs == null) return error(ERR_PERSONA_NO_EXISTE);
   Map r = resultado();
   r.put("HISTORIALS", historialSitAdm(con, (String) pfs.get("CAM_PFS_COD"), true));
   return r;
  }
 }

 // ===== mail validation outcome =====

 /**
  * Mails the outcome of a mail validation (its ERRORES, none when validated) to the address of the
  * request, else the registered one, with the message template RES_VAL.
  */
 public Map enviarMailResValidacion(Map oResVal) throws Exception {
  Map pfs;
  try (Connection con = getConnection()) {
   // The connection is used only for the lookup and is closed before the mail is sent.
   pfs = buscaPersona(con, oResVal);
  }
  if (pfs == null)
   return error(ERR_PERSONA_NO_EXISTE);
  // An address in the request overrides the registered one for this mail only; it is not saved.
  if (oResVal.get("CAM_PFS_COR_ELE") != null)
   pfs.put("CAM_PFS_COR_ELE", oResVal.get("CAM_PFS_COR_ELE"));
  if (pfs.get("CAM_PFS_COR_ELE") == null)
   return error("ERDOC0102");
  Map errores = (Map) oResVal.get("ERRORES");
  // ERRORES is read only when the request has errors, and its ERRORES_TRADUCCION text goes into
  // the message.
  pfs.put("RESULTADO", UtilsServicios.hayErrores(oResVal) ? "no validado (" + errores.get("ERRORES_TRADUCCION") + ")" : "validado");
  // The person map serves as both data arguments of the RES_VAL template, which is sent to the
  // single chosen address.
  return new SrvServiciosAge(iip, isu, ctx).enviarMensaje("RES_VAL", Collections.singletonList(pfs.get("CAM_PFS_COR_ELE")), pfs, pfs, null);
 }
}
