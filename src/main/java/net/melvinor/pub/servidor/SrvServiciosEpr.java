package net.melvinor.pub.servidor;

import java.util.List;
import java.util.Map;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;

/**
 * Employers (EPR): registration and activation, search, synchronisation to the search index.
 */
public class SrvServiciosEpr extends SrvServicios
{
 public SrvServiciosEpr(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 // ===== issue 11: Employers and companies, and their synchronisation to the search index =====

 public Map altaActivacionEPR(Map datosEpr) throws Exception {
  throw new UnsupportedOperationException("Employers and companies, and their synchronisation to the search index");
 }

 public List consultarEmpresaris(Map datos) throws Exception {
  throw new UnsupportedOperationException("Employers and companies, and their synchronisation to the search index");
 }

 public Map sincronizarEprOracleElastic(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Employers and companies, and their synchronisation to the search index");
 }
}
