package net.melvinor.pub.servidor;

import java.util.List;
import java.util.Map;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;

/**
 * Administration: code tables, functional parameters, geography, managing offices, coordinators, specialties and agreements.
 */
public class SrvServiciosAdm extends SrvServicios
{
 public SrvServiciosAdm(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 // ===== issue 5: Administration look-ups, managing offices, calendars, generic actions and tasks =====

 public Map consultaAmbitoGeografico(String codigo, int tipo_codigo) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 public Map consultaCoordinadoresEnSEPEe(String CACod, String numBuffer) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 public Map consultaDatosEntidadGestora(String etgCod) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 public Map consultaParametroFuncional(String param) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 public Map consultaTV(String defcod) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 public Map consultaTV(String defcod, String clave) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 public Map consultarCtCnvAgn(Map datos) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 public Map consultarServAccConv(Map datos) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 public Map fitxerEspecialitats(String defcod, String dataDesde, String tipReg) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 public Map obtenerEEGGCriterioProximidad(int numeroDemandas, List codigosPostales, List municipios, List tipoEg) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 public Map obtenerEGZonaTipo(String cod_pos_mun, String mod, boolean cenCol, String tipZona) throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }

 // ===== issue 8: Demand records: professional certificates, competence units, agreements, itineraries, PIN =====

 /** The demands related to the agreement CAM_CNV_COD, in LISTA: relation, person identifiers and demand situation. */
 public Map consultarDemandesPerConveni(Map datos) throws Exception {
  String cnv = (String) datos.get("CAM_CNV_COD");
  if (cnv == null || cnv.trim().isEmpty()) return error(ERR_DATO_OBLIGATORIO);
  try (java.sql.Connection con = getConnection()) {
   Map r = resultado();
   r.put("LISTA", net.melvinor.util.UtilsServicios.consulta(con, "SELECT R.*, P.CAM_PFS_TIP_DOC, P.CAM_PFS_NUM_DOC, P.CAM_PFS_LET_DOC, "
     + "P.CAM_PFS_NOM, P.CAM_PFS_AP1, P.CAM_PFS_AP2, D.CAM_EG_ID, D.CAM_DEM_SIT_ADM, D.CAM_DEM_SIT_LAB FROM DEM_CNV R "
     + "JOIN DEM D ON D.CAM_PFS_COD = R.CAM_PFS_COD JOIN PFS P ON P.CAM_PFS_COD = R.CAM_PFS_COD WHERE R.CAM_CNV_COD = ? ORDER BY R.CAM_PFS_COD", cnv));
   return r;
  }
 }
}
