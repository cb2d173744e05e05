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

 // ===== issue 5: Administration look-ups, managing offices, calendars, generic actions and tasks =====

 public InterfaceInfoProceso realizaTarea() throws Exception {
  throw new UnsupportedOperationException("Administration look-ups, managing offices, calendars, generic actions and tasks");
 }
}
