/*
 * Sends messages built from a template stored in AGE_PLA. Each recipient gets one AGE_COM row,
 * inserted as ENVIADA before the mail goes out and changed to FALLIDA when sending throws. The row
 * id is put in the mail subject, so the insert must come first. envia() builds a multipart MIME
 * mail with JavaMail and sends it through an SMTP host read from system properties.
 */
package net.melvinor.pub.servidor;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.ejb.SessionContext;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;
import net.melvinor.util.UtilsServicios;

/**
 * Messages: fills a message template, records one communication per recipient and mails it.
 */
public class SrvServiciosAge extends SrvServicios
{
 public SrvServiciosAge(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 /**
  * These are the two values of CAM_AGE_COM_EST written by enviarMensaje().
  */
 public static final String ENVIADA = "ENVIADA";
 public static final String FALLIDA = "FALLIDA";

 /** The communication's recipient, subject and state (ENVIADA or FALLIDA). */
 public Map consultaEstadoMensaje(String idMensaje) throws Exception {
  // Limiting the id to 1..9 digits keeps Integer.valueOf within int range (at most 999999999), so
  // an invalid id gets ERAGE0102 instead of an exception.
  if (idMensaje == null || !idMensaje.trim().matches("\\d{1,9}"))
   return error("ERAGE0102");
  try (Connection con = getConnection()) {
   Map c = UtilsServicios.consultaUno(con, "SELECT CAM_AGE_COM_ID, CAM_AGE_COM_SUB, CAM_AGE_COM_DES, CAM_AGE_COM_ASU, CAM_AGE_COM_EST, "
     + "CAM_AGE_COM_FEC FROM AGE_COM WHERE CAM_AGE_COM_ID = ?", Integer.valueOf(idMensaje.trim()));
   return c == null ? error("ERAGE0102") : resultado(c);
  }
 }

 /**
  * Fills the template's subject and text, records one communication per recipient and mails it with
  * "[id:subsystem]" in the subject; attachments are file paths or maps of CAM_ADJ_NOM and CAM_ADJ_CON.
  */
 public Map enviarMensaje(String smpId, List lstDestinatarios, Map mParamAsunto, Map mParamText, List lstFichAdjuntos) throws Exception {
  if (lstDestinatarios == null || lstDestinatarios.isEmpty())
   return error(ERR_DATO_OBLIGATORIO);
  try (Connection con = getConnection()) {
   Map pla = UtilsServicios.consultaUno(con, "SELECT * FROM AGE_PLA WHERE CAM_AGE_PLA_ID = ?", smpId);
   if (pla == null)
    return error("ERAGE0101");
   // The sender address is the mail address of the session's managing office. Without that office
   // row, envia() receives null.
   Map eg = UtilsServicios.consultaUno(con, "SELECT CAM_EG_COR_ELE FROM EG WHERE CAM_EG_ID = ?", isu.getIdEntidadGestora());
   List comunicaciones = new ArrayList();
   boolean fallo = false;
   for (Object destinatario : lstDestinatarios) {
    Map c = new HashMap();
    c.put("CAM_AGE_COM_SUB", pla.get("CAM_AGE_PLA_SUB"));
    c.put("CAM_AGE_COM_DES", String.valueOf(destinatario));
    c.put("CAM_AGE_COM_ASU", rellena((String) pla.get("CAM_AGE_PLA_ASU"), mParamAsunto));
    c.put("CAM_AGE_COM_TEX", rellena((String) pla.get("CAM_AGE_PLA_TEX"), mParamText));
    c.put("CAM_AGE_COM_EST", ENVIADA);
    // The id returned by the insert is needed before sending, because it goes into the subject.
    c.put("CAM_AGE_COM_ID", UtilsServicios.inserta(con, "AGE_COM", c));
    try {
     envia(eg == null ? null : (String) eg.get("CAM_EG_COR_ELE"), c, lstFichAdjuntos);
    } catch (Exception e) {
     myLog.error("::enviarMensaje:: " + destinatario, e);
     c.put("CAM_AGE_COM_EST", FALLIDA);
     // The same row is rewritten by its id with state FALLIDA. The loop then moves on to the next
     // recipient.
     UtilsServicios.actualiza(con, "AGE_COM", c, "CAM_AGE_COM_ID");
     fallo = true;
    }
    // The filled text is stored in AGE_COM but left out of the map that is returned.
    c.remove("CAM_AGE_COM_TEX");
    comunicaciones.add(c);
   }
   // A single failed recipient makes the whole answer ERAGE0103, yet COMUNICACIONES still lists
   // every recipient with its own state.
   Map r = fallo ? error("ERAGE0103") : resultado();
   r.put("COMUNICACIONES", comunicaciones);
   return r;
  }
 }

 /** Mails one communication through the SMTP host and port of the settings sicas.smtp.host and sicas.smtp.puerto. */
 private void envia(String remitente, Map c, List adjuntos) throws Exception {
  Properties p = new Properties();
  // Without these system properties, mail goes to localhost on port 25.
  p.put("mail.smtp.host", System.getProperty("sicas.smtp.host", "localhost"));
  p.put("mail.smtp.port", System.getProperty("sicas.smtp.puerto", "25"));
  MimeMessage m = new MimeMessage(Session.getInstance(p));
  // setFrom() with no address falls back to the session's default sender.
  if (remitente == null)
   m.setFrom();
  else
   m.setFrom(new InternetAddress(remitente));
  // InternetAddress.parse accepts a comma-separated list, so one recipient entry may hold several
  // addresses.
  m.setRecipients(Message.RecipientType.TO, InternetAddress.parse((String) c.get("CAM_AGE_COM_DES")));
  m.setSubject("[" + c.get("CAM_AGE_COM_ID") + ":" + c.get("CAM_AGE_COM_SUB") + "] " + c.get("CAM_AGE_COM_ASU"), "UTF-8");
  MimeMultipart partes = new MimeMultipart();
  MimeBodyPart texto = new MimeBodyPart();
  texto.setText((String) c.get("CAM_AGE_COM_TEX"), "UTF-8");
  partes.addBodyPart(texto);
  for (Object a : adjuntos == null ? Collections.emptyList() : adjuntos) {
   MimeBodyPart parte = new MimeBodyPart();
   if (a instanceof Map) {
    parte.setFileName((String) ((Map) a).get("CAM_ADJ_NOM"));
    // Map attachments are sent as in-memory content with an HTML type. Any other attachment is
    // read as a file path.
    parte.setContent(((Map) a).get("CAM_ADJ_CON"), "text/html; charset=UTF-8");
   } else
    parte.attachFile((String) a);
   partes.addBodyPart(parte);
  }
  m.setContent(partes);
  Transport.send(m);
 }
}
