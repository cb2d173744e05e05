/*
 * Registers or reactivates employers in table EPR, keyed by document number, and also searches
 * them by field values and passes index synchronisation to the shared base. Registration first
 * reads any row with the same document. It then inserts a new row or updates that one, so a
 * repeated document reuses its row. The result is the row as read back from the database.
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
 * Employers (EPR): registration and activation, search, synchronisation to the search index.
 */
public class SrvServiciosEpr extends SrvServicios
{
 public static final String ERR_EMPRESARIO_DUPLICADO = "EREPR0101";

 public SrvServiciosEpr(InterfaceInfoProceso iip, InterfaceSesionUsuario isu, SessionContext ctx)
 {
  super(iip, isu, ctx);
 }

 public Map altaActivacionEPR(Map datosEpr) throws Exception {
  if (datosEpr.get("CAM_EPR_NUM_DOC") == null || datosEpr.get("CAM_EPR_NOM") == null) return error(ERR_DATO_OBLIGATORIO);
  try (Connection con = getConnection()) {
   Map epr = UtilsServicios.consultaUno(con, "SELECT * FROM EPR WHERE CAM_EPR_NUM_DOC = ?", datosEpr.get("CAM_EPR_NUM_DOC"));
   // Only a row that is already active (state A) counts as a duplicate. A row in any other state
   // is reused and switched to A below.
   if (epr != null && "A".equals(epr.get("CAM_EPR_EST"))) return error(ERR_EMPRESARIO_DUPLICADO);
   Map alta = new HashMap(datosEpr);
   alta.put("CAM_EPR_EST", "A");
   if (epr == null) alta.put("CAM_EPR_ID", UtilsServicios.inserta(con, "EPR", alta));
   else {
    // Keeps the existing id, so the update targets that row instead of creating another.
    alta.put("CAM_EPR_ID", epr.get("CAM_EPR_ID"));
    UtilsServicios.actualiza(con, "EPR", alta, "CAM_EPR_ID");
   }
   // The stored row is re-read by id so the result shows the database values, not just the
   // request.
   return resultado(UtilsServicios.consultaUno(con, "SELECT * FROM EPR WHERE CAM_EPR_ID = ?", Integer.valueOf((String) alta.get("CAM_EPR_ID"))));
  }
 }

 public List consultarEmpresaris(Map datos) throws Exception {
  try (Connection con = getConnection()) {
   return UtilsServicios.consultaPorCampos(con, "EPR", datos);
  }
 }

 public Map sincronizarEprOracleElastic(Map peticion) throws Exception {
  return sincronizaIndice("EPR", "CAM_EPR_ID", "empresaris", peticion);
 }
}
