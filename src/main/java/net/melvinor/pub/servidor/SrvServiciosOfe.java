/*
 * Manages job offers in table OFE through two shared steps. Registration (registra) numbers the
 * offer per region and year, inserts it, and then checks its region, occupation and contract codes
 * against code tables. The entry points differ only in state (P or A) and origin, and two of them
 * delete the offer again when a code fails. Changes (cambia) load the offer by its key and refuse
 * missing or concluded offers and required values left null; otherwise they write the whole row
 * back. Both conclusion and state diffusion go through cambia.
 */
package net.melvinor.pub.servidor;

import java.sql.Connection;
import java.time.Year;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;
import net.intermediacion.oferta.FactoriaOferta;
import net.melvinor.util.UtilsServicios;

/**
 * Job offers: registration, consultation, conclusion and diffusion.
 */
public class SrvServiciosOfe extends SrvServicios
{
 public SrvServiciosOfe(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 private static final String ERR_OFERTA_CONCLUIDA = "EROFE0105";
 /** Field, code table that must hold its value, error code. */
 private static final String[][] VALIDACION = {{"CAM_OFE_COD_AUT", "COD_AUT", "EROFE0102"},
   {"CAM_OFE_OCU", "OCUPACION", "EROFE0103"}, {"CAM_OFE_TIP_CON", "TIPO_CONTRATO", "EROFE0104"}};

 public Map altaOFE(Map datosOfe) throws Exception {
  return registra(datosOfe, "A", null);
 }

 public Map cargaOfertaFeinaActiva(Map peticion) throws Exception {
  return registraOBorra(peticion, "A", "FA");
 }

 public Map conclusionManualOfe(Map peticion) throws Exception {
  // A missing conclusion reason leaves a null among the changes, which cambia rejects with
  // ERR_DATO_OBLIGATORIO.
  return concluye(peticion, (String) peticion.get("CAM_OFE_MOT_CON"), "C");
 }

 public Map conclusionManualOfePorError(String codigoAutonomia, String anyoRegistro, String numeroSecuencia, String codMotivoConclusion) throws Exception {
  Map clave = new HashMap();
  clave.put("CAM_OFE_COD_AUT", codigoAutonomia);
  clave.put("CAM_OFE_ANO", anyoRegistro);
  clave.put("CAM_OFE_NUM_SEC", numeroSecuencia);
  // Concluding by error sets state E instead of C. Either state makes cambia refuse any later
  // change.
  return concluye(clave, codMotivoConclusion, "E");
 }

 public Map consultaOFE(String codigoAutonomia, String anyoRegistro, String numeroSecuencia) throws Exception {
  try (Connection con = getConnection()) {
   Map ofe = buscaOferta(con, codigoAutonomia, anyoRegistro, numeroSecuencia);
   return ofe == null ? error(ERR_OFERTA_NO_EXISTE) : resultado(ofe);
  }
 }

 public Map preRegistroOFE(Map datosOfe) throws Exception {
  return registra(datosOfe, "P", null);
 }

 public Map preRegistroProgExpeOFE(Map datosOfe) throws Exception {
  return registraOBorra(datosOfe, "P", "PEX");
 }

 public Map solicitarDifusioEstatal(Map datos) throws Exception {
  Map cambios = new HashMap();
  cambios.put("CAM_OFE_DIF_EST", "S");
  cambios.put("CAM_OFE_FEC_DIF", UtilsServicios.fecha(new Date()));
  return cambia(datos, cambios);
 }

 /**
  * Inserts the offer with the next sequence of its region and year, then checks its codes; the result
  * holds the new CAM_OFE_IDE_OFE_BDA, with the errors when there are any.
  */
 private Map registra(Map datosOfe, String estado, String origen) throws Exception {
  Map ofe = new HashMap(datosOfe);
  ofe.put("CAM_OFE_EST", estado);
  // Origin stays null for altaOFE and preRegistroOFE.
  ofe.put("CAM_OFE_ORI", origen);
  // The year defaults to the current one. putIfAbsent also replaces a key that is present with a
  // null value.
  ofe.putIfAbsent("CAM_OFE_ANO", String.valueOf(Year.now().getValue()));
  try (Connection con = getConnection()) {
   // The next sequence is one above the highest stored for this region and year, or 1 when there
   // is none: with 41 as the maximum, the offer gets 42. The year is passed as an Integer, so it
   // must be a numeric string.
   ofe.put("CAM_OFE_NUM_SEC", UtilsServicios.consultaUno(con, "SELECT COALESCE(MAX(CAM_OFE_NUM_SEC), 0) + 1 AS SEC FROM OFE "
     + "WHERE CAM_OFE_COD_AUT = ? AND CAM_OFE_ANO = ?", ofe.get("CAM_OFE_COD_AUT"), Integer.valueOf((String) ofe.get("CAM_OFE_ANO"))).get("SEC"));
   // The row is stored before its codes are checked, so an offer with bad codes is already in the
   // database when the errors are returned.
   ofe.put("CAM_OFE_IDE_OFE_BDA", UtilsServicios.inserta(con, "OFE", ofe));
  }
  List<String> errores = new ArrayList<String>();
  // Every code is checked instead of stopping at the first failure: a bad occupation and a bad
  // contract type give both EROFE0103 and EROFE0104.
  for (String[] v : VALIDACION)
   if (isu.getElemento(v[1], (String) ofe.get(v[0]), "DESCRIPCION") == null)
    errores.add(v[2]);
  Map r = errores.isEmpty() ? resultado(ofe) : error(errores.toArray(new String[0]));
  // The id is set on errors too, because registraOBorra needs it to delete the rejected offer.
  r.put("CAM_OFE_IDE_OFE_BDA", ofe.get("CAM_OFE_IDE_OFE_BDA"));
  return r;
 }

 /** registra, then deletes the offer through the offers facade when its codes fail, as the bean does for altaOFE. */
 private Map registraOBorra(Map datosOfe, String estado, String origen) throws Exception {
  Map r = registra(datosOfe, estado, origen);
  if (UtilsServicios.hayErrores(r))
   FactoriaOferta.getFachadaOferta().borrarOfertaManual(isu, (String) r.get("CAM_OFE_IDE_OFE_BDA"));
  return r;
 }

 private Map concluye(Map clave, String motivo, String estado) throws Exception {
  Map cambios = new HashMap();
  cambios.put("CAM_OFE_EST", estado);
  cambios.put("CAM_OFE_MOT_CON", motivo);
  cambios.put("CAM_OFE_FEC_CON", UtilsServicios.fecha(new Date()));
  return cambia(clave, cambios);
 }

 /** Stores the changes (all required) in the offer that clave names, when it exists and is not concluded. */
 private Map cambia(Map clave, Map cambios) throws Exception {
  try (Connection con = getConnection()) {
   Map ofe = buscaOferta(con, clave);
   if (ofe == null)
    return error(ERR_OFERTA_NO_EXISTE);
   // States C and E both mark a concluded offer, whichever path concluded it.
   if ("C".equals(ofe.get("CAM_OFE_EST")) || "E".equals(ofe.get("CAM_OFE_EST")))
    return error(ERR_OFERTA_CONCLUIDA);
   if (cambios.containsValue(null))
    return error(ERR_DATO_OBLIGATORIO);
   // The changes are laid over the full row read, and the whole row is then written back by its
   // id.
   ofe.putAll(cambios);
   UtilsServicios.actualiza(con, "OFE", ofe, "CAM_OFE_IDE_OFE_BDA");
   return resultado(ofe);
  }
 }
}
