package net.interfaces;

import java.io.Serializable;
import java.util.Map;

import local.seguridad.InterfaceSesionUsuario;

/**
 * One action to run: module (the handler), process, action (a handler method that takes the data
 * map), the data map, the result map, and the session of the caller.
 */
public interface InterfaceInfoProceso extends Serializable
{
    String getModulo();
    String getProceso();
    String getAccion();
    Map getDatos();
    Map getResultado();
    void setResultado(Map resultado);
    InterfaceSesionUsuario getInterfaceTV();
    void setInterfaceTV(InterfaceSesionUsuario isu);
}
