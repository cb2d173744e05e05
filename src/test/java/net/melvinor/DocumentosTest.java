/*
 * Starts a GreenMail SMTP server on a free local port, points the mail settings at it through
 * system properties, and seeds demandant 900 in situation 'A' and 901 in 'S'. Each test calls the
 * shared services bean from PruebaServicios. It checks the DOCUMENTO text of a result, or the last
 * mail GreenMail received for an address, and the single error code expected from bad input. The
 * SMTP port property is shared by all tests: the PIN test swaps it for a closed port and restores
 * it in a finally block, so later tests still reach the mail server.
 */
package net.melvinor;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Documents from templates, mails through the messages path, communications and their failures. */
public class DocumentosTest extends PruebaServicios
{
    /**
     * Started in preparaCorreo and stopped in paraCorreo, so one server collects the messages sent
     * by every test of the class.
     */
    private static GreenMail smtp;

    @BeforeClass
    public static void preparaCorreo() throws Exception
    {
        int puerto;
        // Port 0 lets the operating system pick a free port; the socket is closed when the try
        // block ends, freeing that port for GreenMail to bind.
        try (ServerSocket s = new ServerSocket(0)) { puerto = s.getLocalPort(); }
        smtp = new GreenMail(new ServerSetup(puerto, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        // Set before any mail is sent; the PIN test shows that changing sicas.smtp.puerto changes
        // where the services try to deliver.
        System.setProperty("sicas.smtp.host", "127.0.0.1");
        System.setProperty("sicas.smtp.puerto", String.valueOf(puerto));
        creaDemandante(900, "A");
        // 901 stays in situation 'S' so the DONO certificate test can expect ERDOC0101 for it.
        creaDemandante(901, "S");
    }

    @AfterClass
    public static void paraCorreo()
    {
        smtp.stop();
    }

    /** The whole last mail received for that address. */
    private static String correo(String para) throws Exception
    {
        String ultimo = null;
        // Walks every received message in order and keeps the last one whose first recipient
        // equals the address, so a later mail to the same address replaces an earlier one; only
        // the first recipient is compared.
        for (MimeMessage m : smtp.getReceivedMessages())
            if (m.getAllRecipients()[0].toString().equals(para))
                ultimo = GreenMailUtil.getWholeMessage(m);
        assertNotNull("sin correo para " + para, ultimo);
        return ultimo;
    }

    private static String doc(Map r)
    {
        // Goes through ok, so a result holding any error code fails the test before the document
        // text is read.
        return (String) ok(r).get("DOCUMENTO");
    }

    private static Map nif(String numDoc)
    {
        // Uses document type '01' and letter 'T', the values creaDemandante gives every seeded
        // person; the map is a fresh HashMap, so callers can add keys to it.
        return m("CAM_PFS_TIP_DOC", "01", "CAM_PFS_NUM_DOC", numDoc, "CAM_PFS_LET_DOC", "T");
    }

    @Test
    public void losDocumentosSeRellenanConLosDatosDelDemandante() throws Exception
    {
        File f = File.createTempFile("plantilla", ".txt");
        // The template mixes a person field, a key from the extra map and a demand field; for
        // person 900 with EXTRA "x" it renders as Nom900/x/A.
        Files.write(f.toPath(), "${CAM_PFS_NOM}/${EXTRA}/${CAM_DEM_SIT_ADM}".getBytes("UTF-8"));
        assertEquals("Nom900/x/A", doc(srv.emitirDARDE(sesion, "900", f.getPath(), Collections.singletonMap("EXTRA", "x"))));
        assertTrue(doc(srv.emitirDARDE(sesion, "01", "900", "T")).contains("DARDE"));
        assertTrue(doc(srv.emissioDARDO(sesion, nif("900"))).contains("Nom900 Cognom"));
        assertTrue(doc(srv.emitirCV(sesion, "900", null, null, null)).contains("900@example.com"));
        // The same template with no extra map leaves EXTRA empty, so the text becomes Nom900//A.
        assertEquals("Nom900//A", doc(srv.emitirCV(sesion, null, "01", "900", "T", f.getPath())));
        assertTrue(doc(srv.emitirInformeSitAdm(sesion, "900", null, null, null)).contains("Alta"));
        Map c = nif("900");
        // The request says "Baja", yet the certificate must still read "Alta", so the situation
        // shown comes from the stored demand and not from the input map.
        c.put("CAM_DEM_SIT_ADM_DES", "Baja");
        assertTrue(doc(srv.certificadoIntegradoWeb(sesion, c)).contains("Situacion administrativa: Alta."));
        assertTrue(doc(srv.certificatDONO(sesion, "900", null, null, null, null)).contains("no ocupado"));
        // Giving a date to certificatDONO yields ERDOC0101, as does demandant 901 in situation 'S'
        // on the next line.
        falla("ERDOC0101", srv.certificatDONO(sesion, "900", null, null, null, "01/01/2020"));
        falla("ERDOC0101", srv.certificatDONO(sesion, "901", null, null, null, null));
        falla("ERPFS0001", srv.emitirCV(sesion, "999", null, null, null));
        falla("ERPFS0001", srv.emitirDARDE(sesion, "01", "999", "T"));
        f.delete();
    }

    @Test
    public void losCorreosDeDardeYValidacionPasanPorLosMensajes() throws Exception
    {
        // The mail to 900's stored address must carry a subject ending ":00] Su DARDE", the name
        // darde.html and the person's name.
        doc(srv.enviarDardoMail(sesion, "01", "900", "T"));
        String m = correo("900@example.com");
        assertTrue(m.contains(":00] Su DARDE") && m.contains("darde.html") && m.contains("Nom900"));
        falla("ERPFS0001", srv.enviarDardoMail(sesion, "01", "999", "T"));
        // Only the person code is given; the validation mail reaches 901's stored address.
        Map val = Collections.singletonMap("CAM_PFS_COD", "901");
        doc(srv.enviarMailResValidacion(sesion, val));
        assertTrue(correo("901@example.com").contains("validado"));
    }

    @Test
    public void unaReferenciaDeFalloMarcaLaComunicacionFallida() throws Exception
    {
        // The same map serves as both parameter maps; offer id 7 and TEXTO "ok" reappear in the
        // subject and body.
        Map p = m("CAM_OFE_IDE_OFE_BDA", "7", "TEXTO", "ok");
        // Two addresses give two communications in the given order; the id of the second, sent to
        // b9, is the one later marked as failed.
        Map r = srv.enviarMensaje(sesion, "OFERTA", Arrays.asList("a9@example.com", "b9@example.com"), p, p, null);
        List<Map> coms = (List<Map>) r.get("COMUNICACIONES");
        assertEquals(2, coms.size());
        String id = (String) coms.get(1).get("CAM_AGE_COM_ID");
        assertTrue(correo("b9@example.com").contains("Subject: [" + id + ":01] Su oferta 7"));
        assertTrue(correo("a9@example.com").contains("novedades en su oferta 7: ok"));
        // Each of these references must raise a RemoteException: text with no bracket, an id
        // without suffix, an unknown id, and the right id with ":00" instead of ":01".
        for (String ref : new String[] {"sin referencia", "[" + id + "]", "[999999:01]", "[" + id + ":00]"})
            try
            {
                srv.falloEnvioComunicacion(sesion, ref);
                fail("referencia aceptada: " + ref);
            }
            catch (RemoteException e)
            {
                assertNotNull(e.getMessage());
            }
        // None of the rejected references changed the state, so it is still ENVIADA.
        assertEquals("ENVIADA", srv.consultaEstadoMensaje(sesion, id).get("CAM_AGE_COM_EST"));
        // A reply subject with "Re: " in front of the bracketed reference is accepted and turns
        // the communication FALLIDA.
        srv.falloEnvioComunicacion(sesion, "Re: [" + id + ":01] Su oferta 7");
        assertEquals("FALLIDA", srv.consultaEstadoMensaje(sesion, id).get("CAM_AGE_COM_EST"));
        // An unknown id gives ERAGE0102; an unknown message type "NO" gives ERAGE0101.
        falla("ERAGE0102", srv.consultaEstadoMensaje(sesion, "x"));
        falla("ERAGE0101", srv.enviarMensaje(sesion, "NO", Arrays.asList("a9@example.com"), null, null, null));
    }

    @Test
    public void elPinSeEnviaSoloALaDireccionRegistrada() throws Exception
    {
        Map d = nif("900");
        d.put("CAM_PFS_COR_ELE", "900@example.com");
        // The address matches the registered one, so the mail goes out; the seeded PIN equals the
        // person code, 900.
        srv.enviarPinPorMailAlDemandante(sesion, d);
        assertTrue(correo("900@example.com").contains("su PIN es 900"));
        String puerto = System.getProperty("sicas.smtp.puerto");
        int cerrado;
        // Takes another free port and closes its socket at once, so nothing listens there and
        // sending fails with ERAGE0103.
        try (ServerSocket s = new ServerSocket(0)) { cerrado = s.getLocalPort(); }
        try
        {
            System.setProperty("sicas.smtp.puerto", String.valueOf(cerrado));
            falla("ERAGE0103", srv.enviarPinPorMailAlDemandante(sesion, d));
        }
        finally
        {
            // Restoring the port in finally keeps a failed assertion from leaving later tests
            // pointed at the closed port.
            System.setProperty("sicas.smtp.puerto", puerto);
        }
        d.put("CAM_PFS_COR_ELE", "otra@example.com");
        // An address other than the registered one is refused with ERISE0035.
        falla("ERISE0035", srv.enviarPinPorMailAlDemandante(sesion, d));
    }
}
