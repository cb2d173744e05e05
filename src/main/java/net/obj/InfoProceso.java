/*
 * Carries one request across a serialization boundary: the module, process and action names plus
 * an input data map, with a result map that the handler fills in afterwards through setResultado.
 * The session field is transient, so a deserialized copy answers null from getInterfaceTV until
 * setInterfaceTV sets it again.
 */
package net.obj;

import java.util.Map;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;

/**
 * Serializable description of one action; the session stays on the server (transient).
 */
public class InfoProceso implements InterfaceInfoProceso
{
    /**
     * A fixed value keeps serialized copies readable on both ends while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private final String modulo;
    private final String proceso;
    private final String accion;
    /**
     * The constructor stores the caller's map itself, so later changes made through either
     * reference are visible to both.
     */
    private final Map datos;
    private Map resultado;
    private transient InterfaceSesionUsuario isu;

    public InfoProceso(String modulo, String proceso, String accion, Map datos, InterfaceSesionUsuario isu)
    {
        this.modulo = modulo;
        this.proceso = proceso;
        this.accion = accion;
        this.datos = datos;
        this.isu = isu;
    }

    public String getModulo() { return modulo; }
    public String getProceso() { return proceso; }
    public String getAccion() { return accion; }
    public Map getDatos() { return datos; }
    public Map getResultado() { return resultado; }
    public void setResultado(Map resultado) { this.resultado = resultado; }
    public InterfaceSesionUsuario getInterfaceTV() { return isu; }
    public void setInterfaceTV(InterfaceSesionUsuario isu) { this.isu = isu; }
}
