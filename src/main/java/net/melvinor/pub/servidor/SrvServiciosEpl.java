/*
 * Handles companies in table EPL. Registration rejects a missing document number or name and a
 * document already stored, tags the new row with origin FA, and returns it with its generated id.
 * The other two operations search by the request's fields and pass index synchronisation to the
 * shared base. Each operation opens its own connection and closes it.
 */
package net.melvinor.pub.servidor;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;

import net.interfaces.InterfaceInfoProceso;
import net.melvinor.util.UtilsServicios;

/**
 * Companies (EPL): search, registration from the Feina Activa portal, synchronisation to the search index.
 */
public class SrvServiciosEpl extends SrvServicios
{
 public static final String ERR_EMPRESA_DUPLICADA = "EREPL0101";
 public static final String ORIGEN_FEINA_ACTIVA = "FA";

 public SrvServiciosEpl(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 public Map altaEplFeinaActiva(Map peticion) throws Exception {
  // Both document number and name are required. Either one null gives ERR_DATO_OBLIGATORIO before
  // any connection is opened.
  if (peticion.get("CAM_EPL_NUM_DOC") == null || peticion.get("CAM_EPL_NOM") == null) return error(ERR_DATO_OBLIGATORIO);
  try (Connection con = getConnection()) {
   if (UtilsServicios.consultaUno(con, "SELECT 1 FROM EPL WHERE CAM_EPL_NUM_DOC = ?", peticion.get("CAM_EPL_NUM_DOC")) != null)
    return error(ERR_EMPRESA_DUPLICADA);
   // The request is copied, so the origin and id added below do not change the caller's map.
   Map alta = new HashMap(peticion);
   alta.put("CAM_EPL_ORI", ORIGEN_FEINA_ACTIVA);
   alta.put("CAM_EPL_ID", UtilsServicios.inserta(con, "EPL", alta));
   return resultado(alta);
  }
 }

 public List consultarEmpreses(Map datos) throws Exception {
  try (Connection con = getConnection()) {
   return UtilsServicios.consultaPorCampos(con, "EPL", datos);
  }
 }

 public Map sincronizarEplOracleElastic(Map peticion) throws Exception {
  // Passes the table, its key column and the name empreses to the shared synchronisation.
  return sincronizaIndice("EPL", "CAM_EPL_ID", "empreses", peticion);
 }
}
