package net.melvinor.pub.servidor;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;

/**
 * Runs the task that an InfoProceso names, as SrvServicios runs an action, without the container
 * context.
 */
public class SrvTareasServicios extends SrvServicios
{
 public SrvTareasServicios(InterfaceInfoProceso iip, InterfaceSesionUsuario isu)
 {
  super(iip, isu, null);
 }

 /** Runs the task that iip names, through its handler built without the container context. */
 public InterfaceInfoProceso realizaTarea() throws Exception {
  iip.setResultado(ejecutaProceso());
  return iip;
 }
}
