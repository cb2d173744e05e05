package net.melvinor.pub.servidor;

import java.sql.Connection;
import java.util.HashMap;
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

 public static final String ERR_ITINERARI_NO_EXISTE = "ERDEM0307";
 public static final String ERR_SIN_PIN = "ERDEM0308";

 /** A kind of record of a demand: its table, its code column and its not-found and duplicate errors. */
 private enum Registro {
  CP("DEM_CP", "CAM_CP_COD", "ERDEM0301", "ERDEM0302"),
  UC("DEM_UC", "CAM_UC_COD", "ERDEM0303", "ERDEM0304"),
  CNV("DEM_CNV", "CAM_CNV_COD", "ERDEM0305", "ERDEM0306");

  final String tabla, clave, noExiste, duplicado;

  Registro(String tabla, String clave, String noExiste, String duplicado) {
   this.tabla = tabla; this.clave = clave; this.noExiste = noExiste; this.duplicado = duplicado;
  }
 }

 public Map actualitzacioPin(Integer idSesion, InterfaceSesionUsuario isu, Map idDem, String pin) throws Exception {
  if (vacio(pin)) return error(ERR_DATO_OBLIGATORIO);
  try (Connection con = getConnection()) {
   Map dem = demandaDe(con, idDem);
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
   Map dem = demandaDe(con, peticion);
   if (dem == null) return error(ERR_DEMANDA_NO_EXISTE);
   Map fila = new HashMap(peticion);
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
   for (String k : new String[] {"CAM_PFS_COD", "CAM_PFS_TIP_DOC", "CAM_PFS_NUM_DOC", "CAM_PFS_LET_DOC", "CAM_PFS_COR_ELE"})
    r.put(k, pfs.get(k));
   return r;
  }
 }

 public Map consultarItineraris(Map peticion, String modulo, String proceso) throws Exception {
  if (!tieneAcceso(modulo, proceso)) return error(ERR_SIN_ACCESO);
  try (Connection con = getConnection()) {
   Map dem = demandaDe(con, peticion);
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
  Map datos = new HashMap(peticion);
  datos.remove("CAM_PFS_COD");
  datos.remove("CAM_ITI_EST");
  return cambiaItineri(peticion, datos);
 }

 private static boolean vacio(Object valor) {
  return valor == null || valor.toString().trim().isEmpty();
 }

 /** The demand named by the CAM_PFS_COD or CAM_PFS_TIP_DOC/NUM_DOC/LET_DOC keys of datos; null if none. */
 private Map demandaDe(Connection con, Map datos) throws Exception {
  return buscaDemandante(con, (String) datos.get("CAM_PFS_COD"), (String) datos.get("CAM_PFS_TIP_DOC"),
    (String) datos.get("CAM_PFS_NUM_DOC"), (String) datos.get("CAM_PFS_LET_DOC"));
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
   Map dem = demandaDe(con, peticion);
   if (dem == null) return error(ERR_DEMANDA_NO_EXISTE);
   Integer perCod = Integer.valueOf((String) dem.get("CAM_PFS_COD"));
   String cod = (String) peticion.get(reg.clave);
   if (op == 'C' && vacio(cod)) {
    Map r = resultado();
    r.put("LISTA", UtilsServicios.consulta(con, "SELECT * FROM " + reg.tabla + " WHERE CAM_PFS_COD = ? ORDER BY " + reg.clave, perCod));
    return r;
   }
   if (vacio(cod)) return error(ERR_DATO_OBLIGATORIO);
   Map actual = UtilsServicios.consultaUno(con, "SELECT * FROM " + reg.tabla + " WHERE CAM_PFS_COD = ? AND " + reg.clave + " = ?", perCod, cod);
   if (op == 'A' ? actual != null : actual == null) return error(op == 'A' ? reg.duplicado : reg.noExiste);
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
  if (vacio(peticion.get("CAM_ITI_ID"))) return error(ERR_DATO_OBLIGATORIO);
  Integer id = Integer.valueOf(peticion.get("CAM_ITI_ID").toString().trim());
  try (Connection con = getConnection()) {
   if (UtilsServicios.consultaUno(con, "SELECT 1 FROM DEM_ITI WHERE CAM_ITI_ID = ? AND CAM_ITI_EST = 'A'", id) == null)
    return error(ERR_ITINERARI_NO_EXISTE);
   datos.put("CAM_ITI_ID", id);
   UtilsServicios.actualiza(con, "DEM_ITI", datos, "CAM_ITI_ID");
   return resultado();
  }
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
