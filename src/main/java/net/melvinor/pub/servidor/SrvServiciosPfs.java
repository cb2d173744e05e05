package net.melvinor.pub.servidor;

import java.util.List;
import java.util.Map;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;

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

 /** The protected administrative-situation history rows of the person, as HISTORIALS. */
 public Map consultaHistorialsProtegits(Map dades) throws Exception {
  try (java.sql.Connection con = getConnection()) {
   Map pfs = buscaPersona(con, dades);
   if (pfs == null) return error(ERR_PERSONA_NO_EXISTE);
   Map r = resultado();
   r.put("HISTORIALS", historialSitAdm(con, (String) pfs.get("CAM_PFS_COD"), true));
   return r;
  }
 }

 // ===== issue 9: Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures =====

 public Map enviarMailResValidacion(Map oResVal) throws Exception {
  throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
 }
}
