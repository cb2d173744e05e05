package net.melvinor.pub.servidor;

import java.util.List;
import java.util.Map;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;

/**
 * Companies (EPL): search, registration from the Feina Activa portal, synchronisation to the search index.
 */
public class SrvServiciosEpl extends SrvServicios
{
 public SrvServiciosEpl(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 // ===== issue 11: Employers and companies, and their synchronisation to the search index =====

 public Map altaEplFeinaActiva(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Employers and companies, and their synchronisation to the search index");
 }

 public List consultarEmpreses(Map datos) throws Exception {
  throw new UnsupportedOperationException("Employers and companies, and their synchronisation to the search index");
 }

 public Map sincronizarEplOracleElastic(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Employers and companies, and their synchronisation to the search index");
 }
}
