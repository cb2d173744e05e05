/*
 * Declares the remote component interface of an EJB 2.x bean: because it extends EJBObject, every
 * operation throws RemoteException, and arguments and results are serialized and passed by value.
 * Almost every call takes an Integer idSesion first and exchanges raw Map and List values whose
 * keys and element types are set only by the implementation. validar returns an Integer, the type
 * the other calls take as idSesion, while logOut takes a String. Clients obtain an instance
 * through EJBServiciosHome.create() before calling any of these.
 */
package net.melvinor.pub.EJBServicios;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

import net.interfaces.InterfaceInfoProceso;

/**
 * Maps and lists are raw, so a caller must cast whatever it reads out of a returned Map or List. A
 * wrong cast fails with ClassCastException in the caller's code, not inside this interface.
 */
@SuppressWarnings("unchecked")
public interface EJBServicios extends EJBObject  {

  /**
   * Login and password travel as plain String arguments. The Integer result has the same type that
   * the other operations take as idSesion.
   */
  Integer  validar(String login, String password) throws RemoteException;
  /**
   * Unlike the other operations, this takes idSesion as a String, so an Integer session value has
   * to be converted first: String.valueOf(42) gives "42".
   */
  void     logOut(String idSesion)     throws RemoteException;
  /**
   * This overload and the next differ only in arity. A two-argument call binds here and sends no
   * fecha.
   */
  Map      consultaTV(Integer idSesion, String path) throws RemoteException;
  Map      consultaTV(Integer idSesion, String path, String fecha) throws RemoteException;
  /**
   * consultaPFS has two overloads: this one with five String keys, and one with a single Integer
   * id. The compiler chooses by argument count.
   */
  Map      consultaPFS(   Integer idSesion,String pcodapl,String tipoid, String docid, String fecgen) throws RemoteException;
  /**
   * consultaPFSLocalRemoto has three overloads. A call with five Strings binds here, with four
   * Strings to the next one, and with an Integer to the id form. The extra path argument therefore
   * comes first, not last.
   */
  Map      consultaPFSLocalRemoto(Integer idSesion, String path, String pcodapl, String tipoid, String docid) throws RemoteException;
  Map      consultaPFSLocalRemoto(Integer idSesion,String pcodapl,String tipoid, String docid) throws RemoteException;
  Map      consultaPFS(   Integer idSesion,Integer id) throws RemoteException;
  Map      consultaPFSLocalRemoto(   Integer idSesion,Integer id) throws RemoteException;
  Map      consultaMailPFS( Integer idSesion, String pclave,String plocale,String tipoid,String docid) throws RemoteException;
  Map      validacionMailPFS(Integer idSesion, String pclave,String plocale,String tipoid,String docid,String cvalida) throws RemoteException;
  /**
   * The content of dades is not checked by the signature. Every value put in it must be
   * serializable, or marshalling fails with RemoteException before the bean runs.
   */
  Map      enviarMailResValidacion(Integer idSesion, Map dades) throws RemoteException;
  Map      altaPFS(   Integer idSesion,Map dades) throws RemoteException;
  Map      altaOFE(   Integer idSesion,Map dades) throws RemoteException;
  Map      preRegistroOFE(   Integer idSesion,Map dades) throws RemoteException;
  Map      preRegistroProgExpeOFE(   Integer idSesion,Map dades) throws RemoteException;
  /**
   * The Usr variant on the next line takes the same two maps but has no cursos String.
   */
  Map      modificacionPFS(Integer idSesion, Map dades,Map datosPFS,String cursos) throws RemoteException;
  Map      modificacionPFSUsr(Integer idSesion, Map dades,Map datosPFS) throws RemoteException;
  Map      activacionPFS(Integer idSesion, String pcodapl, String locale, String tipoid, String docid) throws RemoteException;
  /**
   * These overloads differ only in the trailing datos String. A four-argument call sends none.
   */
  Map      consultaDemPorID(Integer    idSesion,String tipoid,String docid,String pcodapl) throws RemoteException;
  Map      consultaDemPorID(Integer    idSesion,String tipoid,String docid,String pcodapl, String datos ) throws RemoteException;
  Map      consultaDemPorIDUsr(Integer idSesion, Map demanda) throws RemoteException;
  Map      consultaDemPerModificacio(Integer idSesion,String tipoid,String docid,String pcodapl, String datos ) throws RemoteException;
  Map      consultaDem(   Integer idSesion,Integer id) throws RemoteException;
  /**
   * All four bulk queries take one List and return one List. Their elements must be serializable,
   * and because elements are untyped a caller must cast each one on reading.
   */
  List     consultaMasivaDemPorID (Integer idSesion,List listaDems) throws RemoteException;
  List     consultaMasivaDemPorPerCod (Integer idSesion,List listaDems) throws RemoteException;
  List     consultaMasivaPfsPorID (Integer idSesion,List listaDems) throws RemoteException;
  List     consultaMasivaPfsPorPerCod (Integer idSesion,List listaDems) throws RemoteException;
  Map      consultaDemABR(   Integer idSesion,String tipoid,String docid,String pcodapl, String datos) throws RemoteException;
  Map      consultaDatosDemandante (Integer idSesion,String tipoid,String docid,String pcodapl, String datos) throws RemoteException;
  /**
   * consultaSitAdm and consultaSitLab share the same five-parameter shape. Nothing but the method
   * name tells them apart, so swapping the two calls still compiles.
   */
  Map      consultaSitAdm(Integer idSesion,String sitId, String codCaract, String fechaVigencia, String rdoItr) throws RemoteException;
  Map      consultaSitLab(Integer idSesion,String sitId, String codCaract, String fechaVigencia, String rdoItr) throws RemoteException;
  List     consultaHistorialSitAdm(Integer idSesion,Map dades) throws RemoteException;
  /**
   * The historial alta, modificacio and baixa calls all take (Integer, Map). The kind of change is
   * chosen only by the method name, not by the data passed.
   */
  Map      altaHistorialsMultiples(Integer idSesion,Map dades) throws RemoteException;
  Map      modificacioHistorialsMultiples(Integer idSesion,Map dades) throws RemoteException;
  Map      baixaHistorialsMultiples(Integer idSesion,Map dades) throws RemoteException;
  Map      consultaAutorizacionCV(Integer idSesion,String sitId, String cveCodAut, String fechaVigencia, String rdoItr) throws RemoteException;
  /**
   * isActualizandoActivacion is a primitive boolean. A null Boolean passed here is unboxed on the
   * caller's side and throws NullPointerException before any remote call is made.
   */
  Map      actualizacionAutorizacionCV(Integer idSesion, String sitId, String codAut,String indAut, String userId,  boolean isActualizandoActivacion) throws RemoteException;
  /**
   * The second overload adds nivsegu as a seventh String. With six arguments this first form is
   * bound.
   */
  Map      renovacionDirectaDem (Integer idSesion,String pcodapl,String ptipoid,String pdocid,String dcvs,String pfepet) throws RemoteException;
  Map      renovacionDirectaDem (Integer idSesion,String pcodapl,String ptipoid,String pdocid,String dcvs,String pfepet,String nivsegu) throws RemoteException;
  Map      calcularProximaRenovacion(Integer idSesion,Map dades) throws RemoteException;
  Map      esDemandaRenovable(Integer idSesion,String tipoid,String docid) throws RemoteException;
  /**
   * The second esDemandanteDENO overload adds funcion as a sixth String.
   */
  Map      esDemandanteDENO(Integer idSesion,String tipoid,String docid,String filtroCVS, String filtroSitAmin)  throws RemoteException;
  Map      esDemandaSegellatIntensiu(Integer  idSesion,String tipoid,String docid,String filtrRen, String funcion) throws RemoteException;
  Map      esDemandanteDENO(Integer idSesion,String tipoid,String docid,String filtroCVS, String filtroSitAmin, String funcion)  throws RemoteException;
  /**
   * The two emitirDARDE overloads differ only in a String or a Map as fourth argument. A bare null
   * there is ambiguous at compile time and needs a cast, such as (String) null.
   */
  Map      emitirDARDE (Integer    idSesion ,String tipoid, String docid, String xmlDatos)  throws RemoteException;
  Map      emitirDARDE (Integer    idSesion ,String tipoid, String docid, Map   demandante) throws RemoteException;
  Map      emissioDARDO (Integer    idSesion ,Map   offEmp) throws RemoteException;
  /**
   * This overload carries xmlDatos as a sixth String. The next one stops after indAnt.
   */
  Map      emitirCV (Integer    idSesion ,String tipoid,String docid,String indIns,String indAnt, String xmlDatos)  throws RemoteException;
  Map      emitirCV (Integer    idSesion ,String tipoid,String docid,String indIns,String indAnt)  throws RemoteException;
  Map      emitirInformeSitAdm (Integer    idSesion ,String tipoid,String docid, String fechaValidSitAdm, String codCualifReq)  throws RemoteException;
  Map      altaActivacionEPR(    Integer    idSesion,Map dades) throws RemoteException;
  List     consultarEmpresaris(    Integer    idSesion,Map dades) throws RemoteException;
  List     consultarEmpreses(    Integer    idSesion,Map dades) throws RemoteException;
  Map      sincronizarEprOracleElastic(    Integer    idSesion,Map dades) throws RemoteException;
  Map      sincronizarEplOracleElastic(    Integer    idSesion,Map dades) throws RemoteException;
  Map      consultaOFE(    Integer    idSesion, String tipoid, String docid, String codapl) throws RemoteException;
  Map      consultaCandidatos(    Integer    idSesion, String codapl,  String codOfe, String tipoid, String docid)  throws RemoteException;
  Map      consultaParametroFuncional(Integer    idSesion, String codAplicacion ) throws RemoteException;
  /**
   * codProvincia is a primitive int, so a null Integer from the caller throws NullPointerException
   * while unboxing, before the call.
   */
  Map      consultaAmbitoGeografico(Integer    idSesion, String nivelGeografico,int codProvincia) throws RemoteException;
  Map      inscripcionDemABR(Integer idSesion,Map dades) throws RemoteException;
  /**
   * From here to modifDemInsertarColEsp each operation is overloaded on a String or a List second
   * argument. Passing a bare null there does not compile without a cast to one of the two types.
   */
  Map      modifDemBorradoCodDisc(Integer    idSesion, String apl, Map secc, Map dem)  throws RemoteException;
  Map      modifDemBorradoCodDisc(Integer    idSesion, List codisc, Map secc, Map dem) throws RemoteException;
  Map      modifDemInsertarCodDisc(Integer    idSesion, String apl, Map secc, Map dem) throws RemoteException;
  Map      modifDemInsertarCodDisc(Integer    idSesion, List codisc, Map secc, Map dem) throws RemoteException;
  Map      modifDemBorradoColEsp(Integer    idSesion, String tipoColEsp, Map secc, Map dem) throws RemoteException;
  Map      modifDemBorradoColEsp(Integer    idSesion, List    cols, Map secc, Map dem) throws RemoteException;
  Map      modifDemInsertarColEsp(Integer    idSesion, String    tipoColEsp, Map secc, Map dem) throws RemoteException;
  Map      modifDemInsertarColEsp(Integer    idSesion, List      cols, Map secc, Map dem) throws RemoteException;
  /**
   * Most modifDem operations end with the maps secc and dem. Some Usr variants drop the List and
   * keep both maps, others drop secc; compare the exact parameter list before switching from one
   * to the other.
   */
  Map      modifDemDatosPpal(Integer    idSesion, Map dades, Map secc, Map dem) throws RemoteException;
  /**
   * modifDemIdiomas is the only one of these taking both a codisc String and a List. Its Usr
   * variant takes neither.
   */
  Map      modifDemIdiomas(Integer    idSesion, String codisc, List listaIdiomas, Map secc, Map dem)  throws RemoteException;
  Map      modifDemIdiomasUsr(Integer    idSesion, Map secc, Map dem)  throws RemoteException;
  Map      modifDemConocimientosInformaticos(Integer    idSesion, List conKeys,Map secc,Map dem)  throws RemoteException;
  Map      modifDemConocimientosInformaticosUsr(Integer    idSesion,Map secc,Map dem)  throws RemoteException;
  Map      modifDemConocimientosEspecificos(Integer    idSesion, List conKeys,Map secc,Map dem)  throws RemoteException;
  Map      modifDemConocimientosEspecificosUsr(Integer    idSesion,Map secc,Map dem)  throws RemoteException;
  Map      modifDemPermisosCondu(Integer    idSesion, List permisosCondu,Map secc,Map dem)  throws RemoteException;
  Map      modifDemPermisosConduUsr(Integer    idSesion, Map secc,Map dem)  throws RemoteException;
  Map      modifDemVehiculos(Integer    idSesion, List vehiculos, Map secc,Map dem)  throws RemoteException;
  Map      modifDemVehiculosUsr(Integer    idSesion, Map secc,Map dem)  throws RemoteException;
  Map      modificarSiDemaExpe(Integer    idSesion, List matexp, Map secc,Map dem)  throws RemoteException;
  Map      modificarSiDemaExpeUsr(Integer    idSesion, Map secc,Map dem)  throws RemoteException;
  Map      modificarSiDemaTitu(Integer    idSesion, List matexp, Map secc, Map dem)  throws RemoteException;
  Map      modificarSiDemaTituUsr(Integer    idSesion, Map secc,Map dem)  throws RemoteException;
  Map      modificarSiDemaConoCarn(Integer    idSesion, List carnets, Map secc, Map dem)  throws RemoteException;
  Map      modificarSiDemaConoCarnUsr(Integer    idSesion, Map secc,Map dem)  throws RemoteException;
  Map      modifDemAmbitoRestringido(Integer    idSesion, List pai, Map secc,Map dem)  throws RemoteException;
  /**
   * In the OcuSoli, Dispo, FormComp and AltresCamps pairs, each Usr variant keeps the data and
   * demanda arguments but has no secc map.
   */
  Map      modifDemOcuSoli(Integer idSesion, Map dadesOcuSoli, Map secc, Map demanda) throws RemoteException;
  Map      modifDemOcuSoliUsr(Integer idSesion, Map dadesOcuSoli, Map demanda) throws RemoteException;
  Map      modifDemDispo(Integer idSesion, Map dadesDISPO, Map secc, Map demanda) throws RemoteException;
  Map      modifDemDispoUsr(Integer idSesion, Map dadesDISPO, Map demanda) throws RemoteException;
  /**
   * Here the data is a List, while in modifDemFormCompUsr the same data is a Map, so the two calls
   * cannot share one argument object.
   */
  Map      modifDemFormComp(Integer idSesion, List dadesFormComp, Map secc, Map demanda) throws RemoteException;
  Map      modifDemFormCompUsr(Integer idSesion, Map dadesFormComp, Map demanda) throws RemoteException;
  Map      modifDemAltresCamps(Integer idSesion, Map dadesOTD, Map secc, Map demanda) throws RemoteException;
  Map      modifDemAltresCampsUsr(Integer idSesion, Map dadesOTD, Map demanda) throws RemoteException;
  /**
   * The three lote calls share one shape, a data Map followed by datosAmbitos and dadesAnteriores.
   * Only the first Map's name differs, so the signatures do not guard against passing the maps in
   * the wrong order.
   */
  Map      modificarDatosEmpleo_lote_1(Integer idSesion, Map dadesGenerales,Map datosAmbitos, Map dadesAnteriores ) throws RemoteException ;
  Map      modificarDatosCurriculares_lote_2(Integer idSesion, Map formacion,Map datosAmbitos, Map dadesAnteriores ) throws RemoteException ;
  Map      modificarDatosEmpleoCurrPfs_lote_3(Integer idSesion, Map datosIdioma,Map datosAmbitos, Map dadesAnteriores ) throws RemoteException ;
  /**
   * All service operations from here to anotarServicioRecibido take (Integer, Map). A plain call
   * and its Usr counterpart are therefore swapped without any compile error.
   */
  Map      modificarServicio(   Integer idSesion,Map map) throws RemoteException;
  Map      modificarServicioGalileu(   Integer idSesion,Map map) throws RemoteException;
  Map      modificarServicioUsr(   Integer idSesion,Map map) throws RemoteException;
  Map      modificarCursServei(   Integer idSesion,Map map) throws RemoteException;
  Map      anularServicio(   Integer idSesion,Map map) throws RemoteException;
  Map      consultaServicio(   Integer idSesion,Map map) throws RemoteException;
  Map      consultaListaServicios(   Integer idSesion,Map map) throws RemoteException;
  Map      consultaServicioUsr(   Integer idSesion,Map map) throws RemoteException;
  Map      consultaListaServiciosUsr(   Integer idSesion,Map map) throws RemoteException;
  /**
   * This consultaListaServicios overload names its record by three Strings instead of a Map. The
   * argument count picks it.
   */
  Map      consultaListaServicios(   Integer idSesion,String pCodApl,String pTipoId,String pDocId) throws RemoteException;
  Map      ofrecerServicio(   Integer idSesion,Map map) throws RemoteException;
  Map      ofrecerServicioUsr(   Integer idSesion,Map map) throws RemoteException;
  Map      solicitarServicio(   Integer idSesion,Map demandante) throws RemoteException;
  Map      solicitarServicioUsr(   Integer idSesion,Map demandante) throws RemoteException;
  Map      anotarServicioEnCurso(   Integer idSesion,Map map) throws RemoteException;
  Map      anotarServicioEnCursoUsr(   Integer idSesion,Map map) throws RemoteException;
  Map      anotarServicioRecibido(   Integer idSesion,Map map) throws RemoteException;
  Map      actualizacionCurriculoTodaSitAdm(   Integer idSesion,Map map) throws RemoteException;
  Map      actualizacionCurriculo(   Integer idSesion,Map map) throws RemoteException;
  Map      actCurriculoDemAltaSuspension(   Integer idSesion,Map map) throws RemoteException;
  Map      actualizacionSitAdmSuspension(   Integer idSesion,Map map) throws RemoteException;
  Map      actualizacionSitAdmSuspensionIntermediacion(   Integer idSesion,Map map) throws RemoteException;
  Map      reactivacionSitAdmDem(   Integer idSesion,Map map) throws RemoteException;
  Map      cambioSituacionAdministrativa(   Integer idSesion,Map map) throws RemoteException;
  /**
   * soloLaboral is primitive, so it can never be null on the server side.
   */
  Map      obtenerEGsZona(Integer idSesion, String procedencia, String destino, boolean soloLaboral) throws RemoteException;
  Map      realizarDireccionamiento(   Integer idSesion,Map map) throws RemoteException;
  /**
   * nivelJerarq is a primitive int alongside a keyword String and a Map.
   */
  Map      consultaCalEG(Integer idSesion,Map map, String palabrasClave, int nivelJerarq) throws RemoteException;
  Map      vinculacionCandidatoOferta(   Integer idSesion,Map map) throws RemoteException;
  Map      vinculacionCandidatoOfertaDifusion(   Integer idSesion,Map map) throws RemoteException;
  Map      conclusionManualOfePorError(   Integer idSesion, String aplicacio, String locale, String tipId, String docId) throws RemoteException;
  /**
   * With three Strings the call binds to the next overload, where the first String is resultado
   * rather than tipoCand. Dropping one argument therefore shifts the meaning of every later one.
   */
  Map      modificarResultadoSituacionCandidato( Integer idSesion, String tipoCand,String resultado, String causaNegativa ) throws RemoteException ;
  Map      modificarResultadoSituacionCandidato( Integer idSesion, String resultado, String causaNegativa ) throws RemoteException ;
  /**
   * This mixes a String, two Lists, two Maps and a final List. Every element and value must be
   * serializable for the call to marshal.
   */
  Map      enviarMensaje(Integer idSesion, String mensajeSalida, List remitentesStr, Map plantillaMsg, Map cartaPresentacion, List anexosMensaje ) throws RemoteException ;
  Map      consultaEstadoMensaje(Integer idSesion, String idMsg) throws RemoteException ;
  /**
   * The InterfaceInfoProceso is serialized into the call. Changes the bean makes to it reach the
   * caller only through the returned object, so read the return value, not the argument passed in.
   */
  InterfaceInfoProceso      realizaAccion(Integer idSesion,InterfaceInfoProceso iip) throws RemoteException;
  InterfaceInfoProceso      realizaTarea(Integer idSesion,InterfaceInfoProceso iip) throws RemoteException;
  /**
   * This is a void call, so the caller receives no result beyond a possible RemoteException.
   */
  void                      falloEnvioComunicacion(Integer idSesion, String envio) throws RemoteException;  
  /**
   * These getters take only idSesion and return a single String, or a Map for getDatosUsuario.
   */
  String       getCodigoUAGEntidadGestora(Integer idSesion)          throws RemoteException;
  String       getCodigoEntidadGestora(Integer idSesion)          throws RemoteException;
  String       getIdEntidadGestora(Integer idSesion)          throws RemoteException;   
  String       getIdEntidadGestoraGenerica(Integer idSesion)          throws RemoteException;   
  String       getIdUsuario(Integer idSesion)  throws RemoteException;
  Map          getDatosUsuario( Integer idSesion ) throws RemoteException;
  /** Retorna el tipo de entidad gestora con que se accede al Servicio:<br />
   @param   idSesion       Identificador de sesión
   @return TipoCentro
   */
  String       getTipoDeCentroEntidadGestora(Integer idSesion) throws RemoteException;  
  String       getTipoEntidadGestora(Integer idSesion) throws RemoteException;  
  /**
   * The result is a primitive boolean, so the caller never has to check for null.
   */
  boolean      esFuncionConAcceso( Integer idSesion, String aplicacio, String funcion ) throws RemoteException;
  /**
   * getElemento has three overloads. In a five-argument call this one and the last one differ only
   * by a List or a String as third argument, so a bare null there is ambiguous.
   */
  String       getElemento(Integer idSesion, String   codigoTabla, List coordenadas, String   locale, String   fecha)    throws RemoteException;
  String       getElemento(Integer idSesion, String   codigoTabla, String   clave, String   locale)    throws RemoteException;
  String       getElemento(Integer idSesion, String   codigoTabla, String   clave, String   atributo, String   dataUtil) throws RemoteException;
  /**
   * getElementos has four overloads. This one and the pais/provOId form both have four arguments
   * and differ by a List or a String third argument. The three-argument form and the five-argument
   * form with int compensado are picked by arity.
   */
  Map          getElementos(Integer idSesion, String   codigoTabla, List coordenadas,  String  locale)                   throws RemoteException;
  Map          getElementos(Integer idSesion, String   codigoTabla, String   fecha)                                   throws RemoteException;
  Map          getElementos(Integer idSesion, String   codigoTabla, String   regimen, int     compensado, String   nivelJerarquico)  
                                                                                                                        throws RemoteException;
  Map          getElementos(Integer idSesion, String   codigoTabla, String   pais, String   provOId)                   throws RemoteException;
  /**
   * codigoTipoDoc is a primitive int, and the three Lists must hold serializable elements.
   */
  Map          obtenerEEGGCriterioProximidad(Integer idSesion, int codigoTipoDoc, List municipiosOIds, 
                                            List sectoresOIds, List versionesCNO )
                                            throws RemoteException;
  /**
   * isEmpleo is a primitive boolean sitting between String arguments.
   */
  Map          obtenerEGZonaTipo(Integer idSesion, String  nivelGeografico, String nivelGeograficoId, boolean isEmpleo, String tipoEntidadGestora ) throws RemoteException;
  Map          consultaDatosEntidadGestora( Integer idSesion, String versionEntidadesGestoras )
  throws RemoteException;
  /**
   * The insert form takes CampoEmp as a seventh String. The matching borrar call stops after
   * docId.
   */
  Map          insertarColectivoSinRestricciones(Integer idSesion, String pDemandante, String aplicacio, String locale, String tipId, String docId, String CampoEmp) throws RemoteException;
  Map          borrarColectivoSinRestricciones(Integer idSesion, String pDemandante, String aplicacio, String locale, String tipId, String docId)  throws RemoteException;
  Map          enviarPinPorMailAlDemandante(Integer idSesion, Map demandante) throws RemoteException;
  Map          actualitzacioPin(Integer idSesion,Map map, String tipoAplicacio) throws RemoteException;
  Map          insertarFormacionOcupacional(Integer idSesion, String apl, String operation) throws RemoteException;
  Map          insertarServicio(Integer idSesion,Map map)  throws RemoteException;
  Map          anularSolicitudServei(Integer idSesion,Map map)  throws RemoteException;
  Map          anularOferimentServei(Integer idSesion,Map map)  throws RemoteException;
  Map          anularRealitzacioServei(Integer idSesion,Map map)  throws RemoteException;
  Map          modificarServeiPerID(Integer idSesion,Map map)  throws RemoteException;
  Map          modificarServeiPerIDGalileu(Integer idSesion,Map map)  throws RemoteException;
  Map          certificadoIntegradoWeb  (Integer idSesion,Map certificado) throws RemoteException;
  /**
   * From here through modificarAgrupacionPFS the session argument is named idSesio, but it has the
   * same Integer type and first position as idSesion elsewhere.
   */
  Map          consultarPin(Integer idSesio, Map demandante) throws RemoteException;
  Map          insertarOfertaDemandaRemot(Integer idSesio, String xml) throws RemoteException;
  Map          insertarOfertaDemandaLocal(Integer idSesio, Map dataOff) throws RemoteException;
  Map          validarAgrupacionPFS(Integer idSesio, Map dataAgr) throws RemoteException;
  Map          agrupacionPFS(Integer idSesio, Map dataAgr) throws RemoteException;
  Map          consultarAgrupacionPFS(Integer idSesio, Map dataAgr) throws RemoteException;
  Map          anularAgrupacionPFS(Integer idSesio, Map dataAgr) throws RemoteException;
  Map          desbloquearAgrupacionPFS(Integer idSesio, Map dataAgr) throws RemoteException;
  Map          modificarAgrupacionPFS(Integer idSesio, Map dataAgr) throws RemoteException;
  Map          consultaDadesPersonalsBasiques(Integer idSesion,String pcodapl, String pdemandante, String pTipoId, String pDocId, String pPfsId) throws RemoteException;
  Map          anotarServicioRecibidoPorID(   Integer idSesion,Map map) throws RemoteException;
  Map          anotarServicioRecibidoPorIDUsr(   Integer idSesion,Map map) throws RemoteException;
  /**
   * Nine positional Strings, including two dates passed as text. The compiler cannot detect
   * transposed arguments, and the date format is fixed by the implementation alone.
   */
  Map          esborrarFormacioOcupacionalDemanda(Integer idSesion,String pCodApl,String pDemandante,String pTipoId,String pDocId,String pCodOco,String pCodNiv,String pfechaInicio,String pFechaFin) throws RemoteException;
  /**
   * Seven Strings identify the application, offer, person, candidate and selection.
   */
  Map          consultarDadesCandidat(Integer idSesion,String pCodApl, String pCodOfe, String pTipoId, String pDocId, String pIdCandidat, String pIdSelec) throws RemoteException;
  /** Métode encarregat de guardar en BBDD els resultats de la selecció del currículum
  *   de l'usuari amb l'oferta. 
  */
  Map          gestioResSelCartaPres( Integer idSesion, String pCodApl, String pCodEG, String pCodUAG, String locale, String pCodOfe, 
                                      String pTipoId, String pDocId, String pIdSelec, String pdadesAmpliades, String pIdCandidat, String pVersio) throws RemoteException;
  Map          altaCandidato(Integer idSesion, Map ofeId) throws RemoteException;
  Map          consultaOfertaDemadnaPorDemandante(Integer idSesion,Map map) throws RemoteException;

  /**
   * certificatDONO takes dadesDemant as a String, not a Map.
   */
  Map          certificatDONO(Integer idSesion, String dadesDemant, String aplicacio, String locale, String tipoId, String docId) throws RemoteException;
  Map          consultaCoordinadoresSEPEe(Integer idSesion, String pEntGStr, String servei) throws RemoteException;
  Map          consultaHistorialsProtegits(Integer idSesion, Map selector) throws RemoteException;
  Map          consultarOfertaDemanda(Integer idSesion,String pCodApl,String pCodEGStr,String pCodUAGStr,String locale,String pCodOfe,String pTipoId,String pDocId) throws RemoteException;
  Map          consultaHistorialsRemot(Integer idSesion,Map selector) throws RemoteException;
  Map          modificarIniciServei(Integer idSesion,Map map)  throws RemoteException;
  /**
   * These three setters take no idSesion. What they set is not linked to any session value passed
   * in the call.
   */
  void         setModulo(String app) throws RemoteException;
  void         setProceso(String proceso) throws RemoteException;
  void         setClave(String clave) throws RemoteException;
  /**
   * This resembles modificarServicioUsr but adds a fase String after the Map.
   */
  Map          modificarServicioFaseUsr(Integer idSesion,Map map, String fase) throws RemoteException;
  Map          modificarServeiSolicitat(Integer idSesion,Map map)  throws RemoteException;
  Map          modificarServeiOfert(Integer idSesion,Map map)  throws RemoteException;
  Map          modificarServeiRealitzat(Integer idSesion,Map map)  throws RemoteException;
  Map          modificarCursOfert(Integer idSesion,Map map)  throws RemoteException;  
  Map          modificarCursRealitzat(Integer idSesion,Map map)  throws RemoteException;  
  /**
   * The CertProf and UnitComp groups each consult by two Strings, then handle alta, modificacio
   * and baixa through a single Map argument.
   */
  Map          consultaDemCertProf(Integer idSesion, String pTipoId, String pDocId) throws RemoteException;
  Map          altaDemCertProf(Integer idSesion, Map pDemCertProf) throws RemoteException;
  Map          modificacioDemCertProf(Integer idSesion, Map pDemCertProf) throws RemoteException;
  Map          baixaDemCertProf(Integer idSesion, Map pDemCertProf) throws RemoteException;
  Map          consultaDemUnitComp(Integer idSesion, String pTipoId, String pDocId) throws RemoteException;
  Map          altaDemUnitComp(Integer idSesion, Map pDemUnitComp) throws RemoteException;
  Map          modificacioDemUnitComp(Integer idSesion, Map pDemUnitComp) throws RemoteException;
  Map          baixaDemUnitComp(Integer idSesion, Map pDemUnitComp) throws RemoteException;
  Map          consultaFitxerEspecialitats(Integer idSesion, String familia, String especialidad, String rdoItr) throws RemoteException;
  Map          consultarCtCnvAgn(Integer idSesion, Map dados) throws RemoteException;
  Map          consultarServAccConv(Integer idSesion, Map dados) throws RemoteException;
  Map          consultarDemandesPerConveni(Integer idSesion, Map dados) throws RemoteException;
  Map          altaRelacioDemConvAC(Integer idSesion,Map map) throws RemoteException;
  Map          modificacioRelacioDemConvAC(Integer idSesion,Map map) throws RemoteException;
  Map          obtenerIdPfsActualDesdeFecha(Integer idSesion, Map dados) throws RemoteException;
  Map          consultarAgrupacioPerNum(Integer idSesion, Map dados) throws RemoteException;
  Map          consultarVariacionIdPorFecha(Integer idSesion, Map dados) throws RemoteException;
  Map          consultaRelacioDemConvAC(Integer idSesion, Map dados) throws RemoteException;
  /**
   * modificacionAutoPFS takes a data Map, a PFS Map and a String. This matches modificacionPFS in
   * shape, with shorter names.
   */
  Map          altaAutoPFS(Integer idSesion, Map dadesPFS) throws RemoteException;
  Map          modificacionAutoPFS(Integer idSesion, Map dad, Map pfs, String cur) throws RemoteException;
  Map          solicitarDifusioEstatal(Integer idSesion, Map dados) throws RemoteException;
  Map          altaEplFeinaActiva(Integer idSesion,Map dades) throws RemoteException;
  Map          conclusionManualOfe(Integer idSesion,Map map) throws RemoteException;
  Map          cargaOfertaFeinaActiva(Integer idSesion,Map map) throws RemoteException;
  Map          modificarDadesItinerariActivitat(Integer idSesion, Map map) throws RemoteException;
  Map          consultaQIndicadors(Integer idSesion,Map map) throws RemoteException;
  Map          consultaDemIndiHistoricEnData(Integer idSesion,Map map) throws RemoteException;
  /**
   * consultaHistorialCollectiuQ and consultaHistoricQuestionari take the same Map, demCVS and
   * dSitAdmin arguments.
   */
  Map          consultaHistorialCollectiuQ(Integer idSesion,Map map, String demCVS, String dSitAdmin) throws RemoteException;
  Map          modificarCompetenciaCerca(Integer idSesion, Map datosBasicos, Map dadesOcupacionals, String demCvs, String diSitAdmin) throws RemoteException ;
  Map          consultaColectiuQ(Integer idSesion,String pCodApl,String pLocale,String pTipoId,String pDocId) throws RemoteException ;
  Map          modifDemQPrefs(Integer idSesion, Map demMod, Map prefs) throws RemoteException ;
  Map          consultaHistoricQuestionari(Integer idSesion,Map map, String demCVS, String dSitAdmin) throws RemoteException ;
  /**
   * This is the only operation that also declares the checked SQLException, so callers must catch
   * or rethrow it as well as RemoteException.
   */
  void         auditoriaServExt( Integer idSesion, Map dadesServ, String operacio, String aud, String tyOOS) throws RemoteException, SQLException;
  /**
   * These four itinerary operations are the only ones whose result is typed as Map<String,Object>,
   * so String keys need no cast but values still do.
   */
  Map<String,Object> altaItinerariDemanda(Integer idSesion, Map dad) throws RemoteException;
  Map<String,Object> modificarItinerariDemanda(Integer idSesion, Map dad) throws RemoteException;
  Map<String,Object> anularItinerariDemanda(Integer idSesion, Map dad) throws RemoteException;
  Map<String,Object> consultarItinerariDemanda(Integer idSesion, Map dad) throws RemoteException;
  /**
   * Like emitirDARDE, this takes tipoid and docid as Strings, with the email address added as a
   * plain String.
   */
  Map          enviarDardoMail (Integer    idSesion ,String tipoid, String docid, String email) throws RemoteException;  
}
