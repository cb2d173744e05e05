package net.melvinor.pub.servidor;

import java.util.List;
import java.util.Map;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;

/**
 * Job offers: registration, consultation, conclusion and diffusion.
 */
public class SrvServiciosOfe extends SrvServicios
{
 public SrvServiciosOfe(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 // ===== issue 10: Job offers and candidates =====

 public Map altaOFE(Map datosOfe) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map cargaOfertaFeinaActiva(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map conclusionManualOfe(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map conclusionManualOfePorError(String codigoAutonomia, String anyoRegistro, String numeroSecuencia, String codMotivoConclusion) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map consultaOFE(String codigoAutonomia, String anyoRegistro, String numeroSecuencia) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map preRegistroOFE(Map datosOfe) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map preRegistroProgExpeOFE(Map datosOfe) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map solicitarDifusioEstatal(Map datos) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }
}
