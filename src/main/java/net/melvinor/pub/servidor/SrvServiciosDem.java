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

 /** The integrated certificate of the person the request names; RUTA_PLANTILLA overrides the template, the other keys fill it too. */
 public Map certificadoIntegradoWeb(Map peticion) throws Exception {
  try (Connection con = getConnection()) {
   Map d = datosDocumento(con, (String) peticion.get("CAM_PFS_COD"), (String) peticion.get("CAM_PFS_TIP_DOC"),
     (String) peticion.get("CAM_PFS_NUM_DOC"), (String) peticion.get("CAM_PFS_LET_DOC"), peticion);
   return documento("certificado_integrado.html", (String) peticion.get("RUTA_PLANTILLA"), conSecciones(con, d));
  }
 }

 /** The certificate that the person is a registered, not employed demandant on fecha (today when null). */
 public Map certificatDONO(String perCod, String tipDoc, String numDoc, String letDoc, String fecha) throws Exception {
  java.util.Date dia = fecha == null || fecha.trim().isEmpty() ? new java.util.Date() : UtilsServicios.fecha(fecha);
  try (Connection con = getConnection()) {
   Map d = datosDocumento(con, perCod, tipDoc, numDoc, letDoc, Collections.singletonMap("FECHA_CERTIFICADO", UtilsServicios.fecha(dia)));
   if (!UtilsServicios.hayErrores(d) && !("A".equals(d.get("CAM_DEM_SIT_ADM")) && "D".equals(d.get("CAM_DEM_SIT_LAB"))
     && !UtilsServicios.fecha((String) d.get("CAM_DEM_FEC_INS")).after(dia)))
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
  try (Connection con = getConnection()) {
   pfs = buscaPersona(con, perCod, tipDoc, numDoc, letDoc);
  }
  if (pfs == null)
   return error(ERR_PERSONA_NO_EXISTE);
  if (dirMail == null || !dirMail.equalsIgnoreCase((String) pfs.get("CAM_PFS_COR_ELE")))
   return error("ERISE0035");
  pfs.put("CAM_CCAA_DEM_PIN", pin);
  return new SrvServiciosAge(iip, isu, ctx).enviarMensaje("PIN", Collections.singletonList(dirMail), pfs, pfs, null);
 }

 /** The demand's sections, one line each, as SECCIONES of the document data. */
 private Map conSecciones(Connection con, Map d) throws Exception {
  if (!UtilsServicios.hayErrores(d)) {
   StringBuilder sb = new StringBuilder();
   for (Object e : leeSecciones(con, (String) d.get("CAM_PFS_COD")).entrySet())
    sb.append(((Map.Entry) e).getKey()).append(": ").append(((Map.Entry) e).getValue()).append('\n');
   d.put("SECCIONES", sb.toString());
  }
  return d;
 }

 // ===== issue 10: Job offers and candidates =====

 public Map consultarOfertaDemanda(String perCod, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szFecIni, String szFecFi, String tipoOferta) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }
}
