package net.melvinor.pub.servidor;

import java.util.List;
import java.util.Map;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;

/**
 * Candidates of the offers and their offer-demand records.
 */
public class SrvServiciosCan extends SrvServicios
{
 public SrvServiciosCan(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 // ===== issue 10: Job offers and candidates =====

 public Map altaCandidato(String proceso, Map peticion) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map consDadesCandidat(String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szCodAut, String szOfeAno, String szNumSec) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map consultaCandidatos(String codigoAutonomia, String anyoRegistro, String numeroSecuencia, String ambito) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map consultaOfertaDemadnaPorDemandante(Map peticion) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map gestioResultatSeleccioCartaPresentacio(String szPerTipDoc, String szPerNumDoc, String szPerLetDoc, String szCodAut, String szOfeAno, String szNumSec, String szResSel, String szComentari, String szDataSel, String szResCarta, String szDataDevolucio) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map insOfeDemLocal(Map idDemOfe) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map insOfeDemRemot(String idCan) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map modifResSitCan(String idCan, String perCod, String ofeSec, String resSitOfeDem) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map vincCandDif(Map idDemOfe) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }

 public Map vincCandResuSondLibre(Map idDemOfe) throws Exception {
  throw new UnsupportedOperationException("Job offers and candidates");
 }
}
