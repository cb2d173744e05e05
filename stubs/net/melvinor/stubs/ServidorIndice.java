/*
 * Keeps request bodies in memory, keyed by their /index/_doc/id path, on the loopback only. PUT
 * answers 201 the first time and 200 afterwards. Any other method on a stored path returns the
 * unparsed body under _source, so nothing is ever deleted; a missing path gives 404.
 */
package net.melvinor.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * STAND-IN for the search index server, which cannot be had here: a tiny HTTP server on the
 * loopback that stores the JSON documents PUT to /{index}/_doc/{id} and returns them on GET, in
 * memory. Start: java -cp target/classes net.melvinor.stubs.ServidorIndice [port, default 9200]
 */
public class ServidorIndice
{
    private final Map<String, String> documentos = new ConcurrentHashMap<String, String>();
    private final HttpServer servidor;

    public ServidorIndice(int puerto) throws IOException
    {
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        servidor.createContext("/", this::atiende);
        servidor.start();
    }

    public int getPuerto()
    {
        return servidor.getAddress().getPort();
    }

    public void para()
    {
        servidor.stop(0);
    }

    private void atiende(HttpExchange ex) throws IOException
    {
        String ruta = ex.getRequestURI().getPath();
        String[] partes = ruta.split("/");
        int codigo = 404;
        String respuesta = "{\"found\":false}";
        if (partes.length == 4 && "_doc".equals(partes[2]))
        {
            if ("PUT".equals(ex.getRequestMethod()))
            {
                codigo = documentos.put(ruta, lee(ex.getRequestBody())) == null ? 201 : 200;
                respuesta = "{\"_index\":\"" + partes[1] + "\",\"_id\":\"" + partes[3] + "\",\"result\":\"" + (codigo == 201 ? "created" : "updated") + "\"}";
            }
            else if (documentos.containsKey(ruta))
            {
                codigo = 200;
                respuesta = "{\"_index\":\"" + partes[1] + "\",\"_id\":\"" + partes[3] + "\",\"found\":true,\"_source\":" + documentos.get(ruta) + "}";
            }
        }
        byte[] cuerpo = respuesta.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(codigo, cuerpo.length);
        try (OutputStream out = ex.getResponseBody())
        {
            out.write(cuerpo);
        }
    }

    private static String lee(InputStream in) throws IOException
    {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; )
            buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception
    {
        ServidorIndice s = new ServidorIndice(args.length > 0 ? Integer.parseInt(args[0]) : 9200);
        System.out.println("Indice de busqueda (stand-in) en http://127.0.0.1:" + s.getPuerto());
    }
}
