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

 public Map consultarDemandesPerConveni(Map datos) throws Exception {
  throw new UnsupportedOperationException("Demand records: professional certificates, competence units, agreements, itineraries, PIN");
 }
}
