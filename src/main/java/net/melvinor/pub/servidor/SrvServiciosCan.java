/*
 * Manages candidates, meaning the link between a person's demand and an offer in table CAN, and
 * the OFE_DEM records of offers sent to a demand. The helpers demandaYOferta() and candidato()
 * resolve people, demands and offers into CAM_PFS_COD and CAM_OFE_IDE_OFE_BDA, and return an error
 * map when one of them is missing. vincula() creates a candidate tagged with its scope (GES, DIF
 * or SL). registraEnvio() stores an offer-demand record at most once per pair. Each public method
 * opens one connection and passes it to the helpers.
 */
package net.melvinor.pub.servidor;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;
import net.melvinor.util.UtilsServicios;

/**
 * Candidates of the offers and their offer-demand records.
 */
public class SrvServiciosCan extends SrvServicios
{
 public SrvServiciosCan(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 private static final String ERR_YA_CANDIDATO = "ERCAN0101";
 private static final String ERR_CANDIDATO_NO_EXISTE = "ERCAN0102";
 private static final String ERR_YA_ENVIADA = "ERCAN0103";

 public Map altaCandidato(String proceso, Map peticion) throws Exception {
  // Access is checked against the session user's module for this process before anything is read.
  if (!tieneAcceso(isu.getModulo(), proceso))
   return error(ERR_SIN_ACCESO);
  return vincula(peticion, "GES");
 }

 public Map consDadesCandidat(String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szCodAut, String szOfeAno, String szNumSec) throws Exception {
  try (Connection con = getConnection()) {
   Map c = candidato(con, szPerTipDoc, szPerNumDoc, szPerLetDoc, szCodAut, szOfeAno, szNumSec);
   // On success, the map holds the person's, the offer's and the candidate's columns together.
   return UtilsServicios.hayErrores(c) ? c : resultado(c);
  }
 }

 /** The offer with CANDIDATOS, its candidates (of that scope, when given) with their document and name. */
 public Map consultaCandidatos(String codigoAutonomia, String anyoRegistro, String numeroSecuencia, String ambito) throws Exception {
  try (Connection con = getConnection()) {
   Map ofe = buscaOferta(con, codigoAutonomia, anyoRegistro, numeroSecuencia);
   if (ofe == null)
    return error(ERR_OFERTA_NO_EXISTE);
   // A null ambito makes COALESCE compare the scope with itself, so every candidate matches except
   // those whose scope is null.
   ofe.put("CANDIDATOS", UtilsServicios.consulta(con, "SELECT P.CAM_PFS_TIP_DOC, P.CAM_PFS_NUM_DOC, P.CAM_PFS_LET_DOC, P.CAM_PFS_NOM, "
     + "P.CAM_PFS_AP1, C.* FROM CAN C JOIN PFS P ON P.CAM_PFS_COD = C.CAM_PFS_COD WHERE C.CAM_OFE_IDE_OFE_BDA = ? "
     + "AND C.CAM_CAN_AMB = COALESCE(?, C.CAM_CAN_AMB) ORDER BY C.CAM_CAN_ID", Integer.valueOf((String) ofe.get("CAM_OFE_IDE_OFE_BDA")), ambito));
   return resultado(ofe);
  }
 }

 public Map consultaOfertaDemadnaPorDemandante(Map peticion) throws Exception {
  try (Connection con = getConnection()) {
   return ofertasPersona(con, buscaPersona(con, peticion), null, null, null);
  }
 }

 public Map gestioResultatSeleccioCartaPresentacio(String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szCodAut, String szOfeAno, String szNumSec, String szResSel, String szComentari, String szDataSel, String szResCarta, String szDataDevolucio) throws Exception {
  try (Connection con = getConnection()) {
   Map c = candidato(con, szPerTipDoc, szPerNumDoc, szPerLetDoc, szCodAut, szOfeAno, szNumSec);
   if (UtilsServicios.hayErrores(c))
    return c;
   Map can = new HashMap();
   can.put("CAM_CAN_ID", c.get("CAM_CAN_ID"));
   can.put("CAM_CAN_RES_SEL", szResSel);
   can.put("CAM_CAN_COM", szComentari);
   can.put("CAM_CAN_FEC_SEL", szDataSel);
   can.put("CAM_CAN_RES_CAR", szResCarta);
   can.put("CAM_CAN_FEC_DEV", szDataDevolucio);
   UtilsServicios.actualiza(con, "CAN", can, "CAM_CAN_ID");
   return resultado(can);
  }
 }

 public Map insOfeDemLocal(Map idDemOfe) throws Exception {
  try (Connection con = getConnection()) {
   Map od = demandaYOferta(con, idDemOfe);
   if (UtilsServicios.hayErrores(od))
    return od;
   // When the pair is already a candidate, its CAM_CAN_ID goes into the OFE_DEM row.
   Map can = candidato(con, od.get("CAM_PFS_COD"), od.get("CAM_OFE_IDE_OFE_BDA"));
   if (can != null)
    od.put("CAM_CAN_ID", can.get("CAM_CAN_ID"));
   return registraEnvio(con, od);
  }
 }

 public Map insOfeDemRemot(String idCan) throws Exception {
  try (Connection con = getConnection()) {
   Map can = UtilsServicios.consultaUno(con, "SELECT CAM_CAN_ID, CAM_PFS_COD, CAM_OFE_IDE_OFE_BDA FROM CAN WHERE CAM_CAN_ID = ?", Integer.valueOf(idCan));
   return can == null ? error(ERR_CANDIDATO_NO_EXISTE) : registraEnvio(con, can);
  }
 }

 /** The candidate is named by idCan, else by the person and the offer id (ofeSec). */
 public Map modifResSitCan(String idCan, String perCod, String ofeSec, String resSitOfeDem) throws Exception {
  try (Connection con = getConnection()) {
   // An idCan takes precedence. Only without it are the person and the offer id used to find the
   // candidate.
   Map can = idCan != null ? UtilsServicios.consultaUno(con, "SELECT * FROM CAN WHERE CAM_CAN_ID = ?", Integer.valueOf(idCan))
     : candidato(con, perCod, ofeSec);
   if (can == null)
    return error(ERR_CANDIDATO_NO_EXISTE);
   // The not-found check runs first, so a missing candidate is reported even when no new result is
   // given.
   if (resSitOfeDem == null)
    return error(ERR_DATO_OBLIGATORIO);
   can.put("CAM_CAN_RES_SIT", resSitOfeDem);
   UtilsServicios.ejecuta(con, "UPDATE CAN SET CAM_CAN_RES_SIT = ? WHERE CAM_CAN_ID = ?", resSitOfeDem, Integer.valueOf((String) can.get("CAM_CAN_ID")));
   return resultado(can);
  }
 }

 public Map vincCandDif(Map idDemOfe) throws Exception {
  return vincula(idDemOfe, "DIF");
 }

 public Map vincCandResuSondLibre(Map idDemOfe) throws Exception {
  return vincula(idDemOfe, "SL");
 }

 /** Makes the demand that ids names a candidate of the offer it names, from that scope. */
 private Map vincula(Map ids, String ambito) throws Exception {
  try (Connection con = getConnection()) {
   Map can = demandaYOferta(con, ids);
   if (UtilsServicios.hayErrores(can))
    return can;
   // A pair may be a candidate only once, whatever its scope.
   if (candidato(con, can.get("CAM_PFS_COD"), can.get("CAM_OFE_IDE_OFE_BDA")) != null)
    return error(ERR_YA_CANDIDATO);
   can.put("CAM_CAN_AMB", ambito);
   can.put("CAM_CAN_ID", UtilsServicios.inserta(con, "CAN", can));
   return resultado(can);
  }
 }

 /** CAM_PFS_COD and CAM_OFE_IDE_OFE_BDA of the demand and the offer that ids names, or the error when one is missing. */
 private Map demandaYOferta(Connection con, Map ids) throws Exception {
  Map dem = buscaDemandante(con, (String) ids.get("CAM_PFS_COD"), (String) ids.get("CAM_PFS_TIP_DOC"), (String) ids.get("CAM_PFS_NUM_DOC"),
    (String) ids.get("CAM_PFS_LET_DOC"));
  Map ofe = buscaOferta(con, ids);
  // When both are missing, the demand error is the one reported.
  if (dem == null || ofe == null)
   return error(dem == null ? ERR_DEMANDA_NO_EXISTE : ERR_OFERTA_NO_EXISTE);
  Map r = new HashMap();
  r.put("CAM_PFS_COD", dem.get("CAM_PFS_COD"));
  r.put("CAM_OFE_IDE_OFE_BDA", ofe.get("CAM_OFE_IDE_OFE_BDA"));
  return r;
 }

 private Map candidato(Connection con, Object perCod, Object ofeId) throws Exception {
  // Both ids are converted with toString() and Integer.valueOf, so a non-numeric value throws
  // NumberFormatException.
  return UtilsServicios.consultaUno(con, "SELECT * FROM CAN WHERE CAM_PFS_COD = ? AND CAM_OFE_IDE_OFE_BDA = ?",
    Integer.valueOf(perCod.toString()), Integer.valueOf(ofeId.toString()));
 }

 /** The person's, the offer's and the candidate's data in one map, or the error of the first one missing. */
 private Map candidato(Connection con, String tipDoc, String numDoc, String letDoc, String aut, String ano, String sec) throws Exception {
  Map pfs = buscaPersona(con, null, tipDoc, numDoc, letDoc);
  Map ofe = buscaOferta(con, aut, ano, sec);
  Map can = pfs == null || ofe == null ? null : candidato(con, pfs.get("CAM_PFS_COD"), ofe.get("CAM_OFE_IDE_OFE_BDA"));
  // The error follows the first lookup that failed: person, then offer, then candidate.
  if (can == null)
   return error(pfs == null ? ERR_PERSONA_NO_EXISTE : ofe == null ? ERR_OFERTA_NO_EXISTE : ERR_CANDIDATO_NO_EXISTE);
  // The merge order means that on shared keys the candidate's columns override the offer's, and
  // the offer's override the person's.
  pfs.putAll(ofe);
  pfs.putAll(can);
  return pfs;
 }

 /** Records that the offer was sent to the demand (once per offer and demand). */
 private Map registraEnvio(Connection con, Map od) throws Exception {
  // An OFE_DEM row that already exists for this person and offer stops the insert with
  // ERR_YA_ENVIADA.
  if (UtilsServicios.consultaUno(con, "SELECT 1 FROM OFE_DEM WHERE CAM_PFS_COD = ? AND CAM_OFE_IDE_OFE_BDA = ?",
    Integer.valueOf((String) od.get("CAM_PFS_COD")), Integer.valueOf((String) od.get("CAM_OFE_IDE_OFE_BDA"))) != null)
   return error(ERR_YA_ENVIADA);
  od.put("CAM_OFE_DEM_ID", UtilsServicios.inserta(con, "OFE_DEM", od));
  return resultado(od);
 }
}
