package net.melvinor.pub.servidor;

import java.util.List;
import java.util.Map;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;

/**
 * The registration and renewal card (DARDE) of a demand, issued and mailed.
 */
public class SrvServiciosDarde extends SrvServicios
{
 public SrvServiciosDarde(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 // ===== issue 9: Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures =====

 public Map emitirDarde(String szTipDoc, String szNumDoc, String szCtrDoc) throws Exception {
  throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
 }

 public Map emitirDarde(String perCod, String rutaPlantilla, Map parametrosAdicionales) throws Exception {
  throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
 }

 public Map emitirDarde(String tipDoc, String numDoc, String ctrDoc, String rutaPlantilla, Map parametrosAdicionales) throws Exception {
  throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
 }

 public Map enviarDardoMail(String tipDoc, String numDoc, String ctrDoc) throws Exception {
  throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
 }
}
