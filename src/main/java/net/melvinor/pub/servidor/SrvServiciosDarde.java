/*
 * Issues the DARDE document from the template darde.html using a demandant's document data, and
 * can mail it as an attachment through SrvServiciosAge with the message template DARDE. All three
 * emitirDarde overloads pass through darde(), leaving null whatever they do not receive.
 */
package net.melvinor.pub.servidor;

import java.sql.Connection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;
import net.melvinor.util.UtilsServicios;

/**
 * The registration and renewal card (DARDE) of a demand, issued and mailed.
 */
public class SrvServiciosDarde extends SrvServicios
{
 public SrvServiciosDarde(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 public Map emitirDarde(String szTipDoc, String szNumDoc, String szCtrDoc) throws Exception {
  return darde(null, szTipDoc, szNumDoc, szCtrDoc, null, null);
 }

 public Map emitirDarde(String perCod, String rutaPlantilla, Map parametrosAdicionales) throws Exception {
  return darde(perCod, null, null, null, rutaPlantilla, parametrosAdicionales);
 }

 public Map emitirDarde(String tipDoc, String numDoc, String ctrDoc, String rutaPlantilla, Map parametrosAdicionales) throws Exception {
  return darde(null, tipDoc, numDoc, ctrDoc, rutaPlantilla, parametrosAdicionales);
 }

 /** Mails the DARDE, attached, to the person's address with the message template DARDE. */
 public Map enviarDardoMail(String tipDoc, String numDoc, String ctrDoc) throws Exception {
  Map d;
  try (Connection con = getConnection()) {
   // The connection is closed before the document is built and the mail is sent.
   d = datosDocumento(con, null, tipDoc, numDoc, ctrDoc, null);
  }
  Map doc = documento("darde.html", null, d);
  if (UtilsServicios.hayErrores(doc))
   return doc;
  // The document is built before the address is checked, so a generation error takes precedence
  // over ERDOC0102.
  if (d.get("CAM_PFS_COR_ELE") == null)
   return error("ERDOC0102");
  Map adjunto = new HashMap();
  adjunto.put("CAM_ADJ_NOM", "darde.html");
  adjunto.put("CAM_ADJ_CON", doc.get("DOCUMENTO"));
  // The same data map fills both the subject and the text of the template.
  return new SrvServiciosAge(iip, isu, ctx).enviarMensaje("DARDE", Collections.singletonList(d.get("CAM_PFS_COR_ELE")), d, d,
    Collections.singletonList(adjunto));
 }

 private Map darde(String perCod, String tipDoc, String numDoc, String ctrDoc, String rutaPlantilla, Map extra) throws Exception {
  try (Connection con = getConnection()) {
   return documento("darde.html", rutaPlantilla, datosDocumento(con, perCod, tipDoc, numDoc, ctrDoc, extra));
  }
 }
}
