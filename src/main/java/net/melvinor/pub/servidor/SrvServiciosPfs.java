package net.melvinor.pub.servidor;

import java.sql.Connection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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

 // ===== issue 3: Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history =====

 public Map activacionPFS(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map agrupacionPFS(Map datosAgrupacion) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map altaAutoPFS(Map datosPfs) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map altaPFS(Map datosPfs) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map anularAgrupacionPFS(Map datosAgrupacion) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map consultaMailPFS(String perCod, String tipDoc, String numDoc, String letDoc, String corEle) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public List consultaMasivaPfsPorID(List lstId) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public List consultaMasivaPfsPorPerCod(List lstPerCod) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map consultaPFS(Integer perCod) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map consultaPFS(String perCod, String tipDoc, String numDoc, String letDoc) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map consultaPFSLocalRemoto(String perCod) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map consultaPFSLocalRemoto(String tipDoc, String numDoc, String ctrDoc) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map consultaPFSLocalRemoto(String perCod, String tipDoc, String numDoc, String ctrDoc) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map consultarAgrupacioPerNum(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map consultarAgrupacionPFS(Map datosAgrupacion) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map consultarIdPfsActualDesdeFecha(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map consultarVariacionIdPorFecha(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map desbloquearAgrupacionPFS(Map datosAgrupacion) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map modificacionAutoPFS(Map datosNuevosPfs, Map datosConsultaPfs, String indicadorNivelConsulta_01) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map modificacionPFS(Map datosNuevosPfs, Map datosConsultaPfs, String indicadorNivelConsulta_01) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map modificacionPFSUsr(Map datos, Map datosConsultaPfs, String modulo, String proceso) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map modificarAgrupacionPFS(Map datosAgrupacion) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map validacionMailPFS(String perCod, String tipDoc, String numDoc, String letDoc, String corEle) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 public Map validarAgrupacionPFS(Map datosAgrupacion) throws Exception {
  throw new UnsupportedOperationException("Person records (PFS): consult, register, modify, activate, mail validation, groupings, id history");
 }

 // ===== issue 4: Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks =====

 public Map consultaHistorialsProtegits(Map dades) throws Exception {
  throw new UnsupportedOperationException("Job demands (DEM): consult, abbreviated registration, administrative situation, renewal, status checks");
 }

 // ===== issue 9: Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures =====

 /**
  * Mails the outcome of a mail validation (its ERRORES, none when validated) to the address of the
  * request, else the registered one, with the message template RES_VAL.
  */
 public Map enviarMailResValidacion(Map oResVal) throws Exception {
  Map pfs;
  try (Connection con = getConnection()) {
   pfs = buscaPersona(con, oResVal);
  }
  if (pfs == null)
   return error(ERR_PERSONA_NO_EXISTE);
  if (oResVal.get("CAM_PFS_COR_ELE") != null)
   pfs.put("CAM_PFS_COR_ELE", oResVal.get("CAM_PFS_COR_ELE"));
  if (pfs.get("CAM_PFS_COR_ELE") == null)
   return error("ERDOC0102");
  Map errores = (Map) oResVal.get("ERRORES");
  pfs.put("RESULTADO", UtilsServicios.hayErrores(oResVal) ? "no validado (" + errores.get("ERRORES_TRADUCCION") + ")" : "validado");
  return new SrvServiciosAge(iip, isu, ctx).enviarMensaje("RES_VAL", Collections.singletonList(pfs.get("CAM_PFS_COR_ELE")), pfs, pfs, null);
 }
}
