package net.melvinor.pub.servidor;

import java.util.List;
import java.util.Map;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;

/**
 * Messages: fills a message template, records one communication per recipient and mails it.
 */
public class SrvServiciosAge extends SrvServicios
{
 public SrvServiciosAge(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 // ===== issue 9: Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures =====

 public Map consultaEstadoMensaje(String idMensaje) throws Exception {
  throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
 }

 public Map enviarMensaje(String smpId, List lstDestinatarios, Map mParamAsunto, Map mParamText, List lstFichAdjuntos) throws Exception {
  throw new UnsupportedOperationException("Documents and messages: DARDE, CV, certificates, e-mail, communications and their failures");
 }
}
