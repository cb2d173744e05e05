/*
 * Exposes the operations of the SrvServicios* classes (Pfs, Dem, Ofe, Can, Epr, Epl, Adm, Age,
 * Darde), and of the user session, to remote callers as a session bean, with each call carrying an
 * Integer session id. A client logs in with validar, may set modulo, proceso and clave through the
 * setters, calls service methods, and ends with logOut. Nearly all service methods first resolve
 * the id through validarUsuario. That method fetches the session from FactoriaLoginServicios,
 * stamps the bean's modulo, proceso and clave onto it, and refuses work when the ON_LINE state is
 * unavailable. The method then builds a fresh service object from that session and the stored
 * SessionContext, delegates one call, and returns its Map or List unchanged. Failures are logged
 * and rethrown as RemoteException carrying only the original message; a few methods, such as
 * altaOFE, falloEnvioComunicacion and enviarPinPorMailAlDemandante, add logic of their own around
 * the delegation.
 */
package net.melvinor.pub.EJBServicios;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import local.seguridad.InterfaceSesionUsuario;
import local.util.FactoriaEstados;

import net.interfaces.InterfaceInfoProceso;
import net.intermediacion.agenda.FachadaGestorCom;
import net.intermediacion.contrato.util.UtilidadesDatos;
import net.intermediacion.oferta.FactoriaOferta;
import net.obj.InfoProceso;
import net.melvinor.pub.servidor.FactoriaLoginServicios;
import net.melvinor.pub.servidor.SrvServicios;
import net.melvinor.pub.servidor.SrvServiciosAdm;
import net.melvinor.pub.servidor.SrvServiciosAge;
import net.melvinor.pub.servidor.SrvServiciosCan;
import net.melvinor.pub.servidor.SrvServiciosDarde;
import net.melvinor.pub.servidor.SrvServiciosDem;
import net.melvinor.pub.servidor.SrvServiciosEpl;
import net.melvinor.pub.servidor.SrvServiciosEpr;
import net.melvinor.pub.servidor.SrvServiciosOfe;
import net.melvinor.pub.servidor.SrvServiciosPfs;
import net.melvinor.pub.servidor.SrvTareasServicios;
import net.melvinor.util.AuditoriaServExt;
import net.melvinor.util.UtilsServicios;

import org.apache.log4j.Logger;

/**
 * Implements SessionBean directly, so the container drives the lifecycle callbacks below. The
 * instance fields modulo, proceso and clave make the outcome of a call depend on setters invoked
 * earlier on the same bean instance.
 */
public class EJBServiciosEJB
	implements SessionBean
{
 /**
  * The logger is an instance field named after the runtime class. Error logging is unconditional,
  * while only a few info and debug messages are guarded by isInfoEnabled or isDebugEnabled.
  */
 Logger myLog = Logger.getLogger(this.getClass().getName());

 /**
  * Set only by setModulo. validarUsuario copies it onto the session, and the *Usr and itinerary
  * methods also pass it explicitly to the service. It stays null until the setter runs, and those
  * calls then forward null.
  */
 private String modulo = null;
 /**
  * Set only by setProceso. It is copied onto the session by validarUsuario and passed directly to
  * methods such as modificacionPFSUsr, consultaServicioUsr and modificarDadesItinerariActivitat;
  * null until the setter has been called.
  */
 private String proceso = null;
 /**
  * Read only by validarUsuario, which puts it on the session through putClave; no delegation in
  * this class passes the field itself to a service.
  */
 private String clave = null;

 /**
  * Container context stored by setSessionContext and handed to the constructor of nearly each
  * service object. SrvTareasServicios and FachadaGestorCom are built without it.
  */
 private SessionContext ctx;

 /**
  * No-argument constructor for the container; it sets nothing, so ctx and the three string fields
  * start out null.
  */
 public EJBServiciosEJB(){}

 /**
  * Activation, passivation and removal have nothing to restore or release. The only resource
  * opened here, the JTA connection in auditoriaServExt, is closed within that same call.
  */
 public void ejbActivate(){
 }

 public void ejbPassivate(){
 }

 public void ejbRemove(){
 }

 public void setSessionContext(SessionContext ctx)
 {
  // The container calls this before business methods run; every delegation that builds a service
  // object reads ctx, so it relies on this assignment having happened.
  this.ctx = ctx;
 }

 /**
  * Creation takes no arguments and does no work; the bean is usable once the context is set.
  */
 public void ejbCreate(){
 }

 /**
  * pedir el estado de los servicios web para aceptar peticiones
  */
 public boolean aceptaPeticiones(){
  // Asks FactoriaEstados whether the ON_LINE state is available. validarUsuario checks this on
  // each validation, so when it answers false all session-checked methods fail.
  if(!FactoriaEstados.estadoDisponible("ON_LINE",false)){
   return false;
  }else{
   return true;
  }
 }

 /**
  * login externo a la aplicación
  */
 public Integer validar(String usuario, String password)
  throws RemoteException
 {
  if (myLog.isInfoEnabled()) {
   myLog.info("Conectando desde aplicaciï¿½n remota");
  }

  // Login is handled entirely by the FactoriaLoginServicios singleton. There is no try block here,
  // so failures from loginServicios are neither logged nor rewrapped by this method. The returned
  // Integer has the same type as the idSesion that the other entry points resolve through the same
  // factory.
  FactoriaLoginServicios factLog = FactoriaLoginServicios.getInstance();
  return factLog.loginServicios(usuario,password);
 }


 /**
  * desconectar de la aplicación
  */
 public void logOut(String usuario)
  throws java.rmi.RemoteException
 {
  // Unlike most methods, failures here are only logged. The caller gets a normal return even when
  // logoutServicios throws.
  try
  {
   if(myLog.isInfoEnabled()) myLog.info("Desconectando desde aplicaciï¿½n remota");
   FactoriaLoginServicios factLog = FactoriaLoginServicios.getInstance();
   factLog.logoutServicios(usuario);
  }
  catch (Exception e)
  {
   myLog.error("::logOut::", e);
  }
 }


 public Map consultaPFS(Integer idSesion, String perCod, String tipDoc, String numDoc, String letDoc)throws RemoteException{
  // Validation sits inside the try in this first group of methods. A failed validarUsuario is
  // therefore logged a second time under the method's own tag and rethrown as a new
  // RemoteException with the same message, for example USUARIO_NO_VALIDO.
  try{
    InterfaceSesionUsuario isu = validarUsuario(idSesion);
    return new SrvServiciosPfs(null,isu,ctx).consultaPFS(perCod,tipDoc,numDoc,letDoc);
  }catch(Exception e){myLog.error("::consultaPFS::",e);throw new RemoteException(e.getMessage());}
 }

 public Map consultaMailPFS(Integer idSesion,String tipDoc, String numDoc, String letDoc,String corEle)throws RemoteException{
  try{
    InterfaceSesionUsuario isu = validarUsuario(idSesion);
    // The first argument of the service call, the person-code position, is passed as null. Only
    // the document type, number, letter and the mail address corEle reach the lookup.
    return new SrvServiciosPfs(null,isu,ctx).consultaMailPFS(null,tipDoc,numDoc,letDoc,corEle);
  }catch(Exception e){myLog.error("::consultaMailPFS::",e);throw new RemoteException(e.getMessage());}
 }

 public Map validacionMailPFS(Integer idSesion,String perCod, String tipDoc, String numDoc, String letDoc,String corEle)throws RemoteException{
  try{
    InterfaceSesionUsuario isu = validarUsuario(idSesion);
    // Unlike its neighbours, this gives SrvServiciosPfs an InfoProceso built around the session,
    // with its other four constructor arguments null, instead of a null info object.
    return new SrvServiciosPfs(new InfoProceso(null,null,null,null,isu),isu,ctx).validacionMailPFS(perCod,tipDoc,numDoc,letDoc,corEle);
  }catch(Exception e){myLog.error("::validaciï¿½nMailPFS::",e);throw new RemoteException(e.getMessage());}
 }


 public Map enviarMailResValidacion(Integer idSesion,Map oResVal)throws RemoteException{
  try{
    InterfaceSesionUsuario isu = validarUsuario(idSesion);
    // oResVal is forwarded as received. Errors here are logged under the same tag as
    // validacionMailPFS, so log lines for the two methods cannot be told apart by tag.
    return new SrvServiciosPfs(null,isu,ctx).enviarMailResValidacion(oResVal);
  }catch(Exception e){myLog.error("::validaciï¿½nMailPFS::",e);throw new RemoteException(e.getMessage());}
 }



 public Map consultaPFSLocalRemoto(Integer idSesion,String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  try{
    InterfaceSesionUsuario isu = validarUsuario(idSesion);
    // The document-only overload. The five-argument overload below adds perCod in front, and the
    // Integer overload further down sends perCod alone as a String.
    return new SrvServiciosPfs(null,isu,ctx).consultaPFSLocalRemoto(tipDoc,numDoc,ctrDoc);
  }catch(Exception e){myLog.error("::consultaPFSLocalRemoto::",e);throw new RemoteException(e.getMessage());}
 }


	public Map consultaPFSLocalRemoto(Integer idSesion,String perCod,String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
		try{
		  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  // Overload with the person code ahead of the three document fields; SrvServiciosPfs
		  // receives the four values in the same order.
		  return new SrvServiciosPfs(null,isu,ctx).consultaPFSLocalRemoto(perCod,tipDoc,numDoc,ctrDoc);
		}catch(Exception e){myLog.error("::consultaPFSLocalRemoto::",e);throw new RemoteException(e.getMessage());}
	}



  public Map consultaPFS(Integer idSesion, Integer perCod)throws RemoteException{
      try{
        InterfaceSesionUsuario isu = validarUsuario(idSesion);
        // The Integer perCod reaches the service unconverted, whereas
        // consultaPFSLocalRemoto(Integer, Integer) converts it with toString first.
        return new SrvServiciosPfs(null,isu,ctx).consultaPFS(perCod);
      }catch(Exception e){myLog.error("::consultaPFS::",e);throw new RemoteException(e.getMessage());}
  }



  public Map consultaPFSLocalRemoto(Integer idSesion, Integer perCod)throws RemoteException{
      try{
        InterfaceSesionUsuario isu = validarUsuario(idSesion);
        // perCod.toString() runs inside the try. A null perCod therefore raises
        // NullPointerException there, and the caller receives a RemoteException built from that
        // exception's message.
        return new SrvServiciosPfs(null,isu,ctx).consultaPFSLocalRemoto(perCod.toString());
      }catch(Exception e){myLog.error("::consultaPFSLocalRemoto::",e);throw new RemoteException(e.getMessage());}
  }



 public Map altaPFS(Integer idSesion, Map datosPfs)throws RemoteException{
  try{
    InterfaceSesionUsuario isu = validarUsuario(idSesion);
    // No check of datosPfs happens in this method; any validation of the new record's content is
    // left to SrvServiciosPfs.altaPFS.
    return new SrvServiciosPfs(null,isu,ctx).altaPFS(datosPfs);
  }catch(Exception e){myLog.error("::altaPFS::",e);throw new RemoteException(e.getMessage());}
 }




	public Map altaOFE(Integer idSesion, Map datosOfe)throws RemoteException{
		try{
		  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  // The service result is copied into a new HashMap, so the caller never receives the
		  // service's own map instance. A null result makes the copy throw, and that failure
		  // surfaces as RemoteException.
		  Map mRegOfe = new HashMap(new SrvServiciosOfe(null,isu,ctx).altaOFE(datosOfe));
		  // Segmentando los errores
		  Map mErr = (Map)mRegOfe.get("ERRORES");
		  // ERRORES is read as a Map. A missing or empty one counts as success, and the whole
		  // copied result is returned. For example, ERRORES = {} returns all offer fields, while
		  // ERRORES with one entry takes the else branch.
		  if(mErr==null || mErr.isEmpty()){
			  return mRegOfe;
		  }else{
			  // Si hay errores, borrar la oferta
			  if(mRegOfe.get("CAM_OFE_IDE_OFE_BDA")!=null) FactoriaOferta.getFachadaOferta().borrarOfertaManual(isu,(String) mRegOfe.get("CAM_OFE_IDE_OFE_BDA"));
			  // On failure only the error map is returned, not the offer fields, so the shape of
			  // the result tells the caller which case occurred.
			  return mErr;
		  }
		}catch(Exception e){myLog.error("::altaOFE::",e);throw new RemoteException(e.getMessage());}
	}

 
	
  public Map preRegistroOFE(Integer idSesion, Map datosOfe)throws RemoteException{
		try{
		  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  // Applies the same error segmentation as altaOFE to preRegistroOFE's result: the result
		  // is copied into a new map, and a non-empty ERRORES triggers deletion of any offer id
		  // present.
		  Map mPreRegOfe = new HashMap(new SrvServiciosOfe(null,isu,ctx).preRegistroOFE(datosOfe));
		  // Segmentando los errores
		  Map mErr = (Map)mPreRegOfe.get("ERRORES");
		  if(mErr==null || mErr.isEmpty()){
			  return mPreRegOfe;
		  }else{
			  // Si hay errores, borrar la oferta
			  if(mPreRegOfe.get("CAM_OFE_IDE_OFE_BDA")!=null) FactoriaOferta.getFachadaOferta().borrarOfertaManual(isu,(String) mPreRegOfe.get("CAM_OFE_IDE_OFE_BDA"));
			  // Failures in this method are logged under the ::altaOFE:: tag, so log searches for
			  // pre-registration problems must use that tag.
			  return mErr;
		  }
		}catch(Exception e){myLog.error("::altaOFE::",e);throw new RemoteException(e.getMessage());}
	}


  public Map preRegistroProgExpeOFE(Integer idSesion, Map datosOfe)throws RemoteException{
		try{
		  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  // No error segmentation here: the service result, errors included, goes back unchanged,
		  // and no offer is ever deleted by this entry point.
		  return new SrvServiciosOfe(null,isu,ctx).preRegistroProgExpeOFE(datosOfe);
		}catch(Exception e){myLog.error("::preRegistroProgExpeOFE::",e);throw new RemoteException(e.getMessage());}
	}


 public Map modificacionPFS(Integer idSesion, Map datosNuevosPfs, Map datosConsultaPfs, String indicadorNivelConsulta_01)throws RemoteException{
  try{
    InterfaceSesionUsuario isu = validarUsuario(idSesion);
    // indicadorNivelConsulta_01 is forwarded as a plain String together with the new data and the
    // previously consulted data; the two maps are not compared in this method.
    return new SrvServiciosPfs(null,isu,ctx).modificacionPFS(datosNuevosPfs, datosConsultaPfs, indicadorNivelConsulta_01);
  }catch(Exception e){myLog.error("::modificacionPFS::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificacionPFSUsr(Integer idSesion, Map datos, Map datosConsultaPfs)throws RemoteException{
  try{
    InterfaceSesionUsuario isu = validarUsuario(idSesion);
    // modulo and proceso are passed explicitly, besides being stamped on the session by
    // validarUsuario, so both setters must have run for the service to receive non-null values.
    return new SrvServiciosPfs(null,isu,ctx).modificacionPFSUsr(datos, datosConsultaPfs, modulo, proceso);
  }catch(Exception e){myLog.error("::modificacionPFS::",e);throw new RemoteException(e.getMessage());}
 }


 public Map activacionPFS(Integer idSesion,String perCod, String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  try{
    InterfaceSesionUsuario isu = validarUsuario(idSesion);
    // The four identity values go through in their given order; activation logic and its outcome
    // map come entirely from SrvServiciosPfs.
    return new SrvServiciosPfs(null,isu,ctx).activacionPFS(perCod, tipDoc, numDoc, ctrDoc);
  }catch(Exception e){myLog.error("::activacionPFS::",e);throw new RemoteException(e.getMessage());}
 }



 public Map consultaDemPorID(Integer idSesion,String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  // From here on, most methods validate outside the try. A failed validation then propagates
  // directly as validarUsuario's RemoteException, without a second log entry under the method's
  // tag.
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Document-only lookup; the overload below puts perCod in front of the same three fields.
		return new SrvServiciosDem(null,isu,ctx).consultaDemPorID(tipDoc,numDoc,ctrDoc);
	  }catch(Exception e){myLog.error("::consultaDemPorID::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaDemPorID(Integer idSesion,String perCod,String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		return new SrvServiciosDem(null,isu,ctx).consultaDemPorID(perCod,tipDoc,numDoc,ctrDoc);
	  }catch(Exception e){myLog.error("::consultaDemPorID::",e);throw new RemoteException(e.getMessage());}
 }




 public Map consultaDemPorIDUsr(Integer idSesion, Map peticion)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  try{
	// The whole request map goes through with modulo and proceso taken from the bean fields, so
	// results depend on the setters called earlier.
	return new SrvServiciosDem(null,isu,ctx).consultaDemPorIDUsr(peticion, modulo, proceso);
  }catch(Exception e){myLog.error("::consultaDemPorIDUsr::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaDemPerModificacio(Integer idSesion,String perCod, String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Errors from this method are logged under ::consultaDemPorID::, not under its own name.
		return new SrvServiciosDem(null,isu,ctx).consultaDemPerModificacio(perCod,tipDoc,numDoc,ctrDoc);
	  }catch(Exception e){myLog.error("::consultaDemPorID::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaDem(Integer idSesion,Integer perCod)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// perCod is converted with toString inside the try; a null value therefore ends as a
		// RemoteException rather than an unwrapped NullPointerException.
		return new SrvServiciosDem(null,isu,ctx).consultaDem(perCod.toString());
	  }catch(Exception e){myLog.error("::consultaDem::",e);throw new RemoteException(e.getMessage());}
 }


 public List consultaMasivaDemPorID(Integer idSesion,List lstId)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Returns a List, not a Map. lstId is passed as received, so any limit on its size or
		// handling of unknown ids is up to the service.
		return new SrvServiciosDem(null,isu,ctx).consultaMasivaDemPorID(lstId);
	  }catch(Exception e){myLog.error("::consultaMasivaDemPorID::",e);throw new RemoteException(e.getMessage());}
 }


 public List consultaMasivaDemPorPerCod(Integer idSesion,List lstPerCod)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Same batch shape as the id variant, but keyed by person codes.
		return new SrvServiciosDem(null,isu,ctx).consultaMasivaDemPorPerCod(lstPerCod);
	  }catch(Exception e){myLog.error("::consultaMasivaDemPorPerCod::",e);throw new RemoteException(e.getMessage());}
 }


 public List consultaMasivaPfsPorID(Integer idSesion,List lstId)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The PFS batch lookups mirror the two demand ones above, but go to SrvServiciosPfs.
		return new SrvServiciosPfs(null,isu,ctx).consultaMasivaPfsPorID(lstId);
	  }catch(Exception e){myLog.error("::consultaMasivaPfsPorID::",e);throw new RemoteException(e.getMessage());}
 }


 public List consultaMasivaPfsPorPerCod(Integer idSesion,List lstPerCod)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		return new SrvServiciosPfs(null,isu,ctx).consultaMasivaPfsPorPerCod(lstPerCod);
	  }catch(Exception e){myLog.error("::consultaMasivaPfsPorPerCod::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaDemABR(Integer idSesion,String perCod, String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The fixed argument INSCRIPCION_ABREVIADA is added here, so callers cannot choose another
		// value through this entry point.
		return new SrvServiciosDem(null,isu,ctx).consultaDemABR(perCod, tipDoc, numDoc, ctrDoc,
																"INSCRIPCION_ABREVIADA");
	  }catch(Exception e){myLog.error("::consultaDemABR::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaDatosDemandante(Integer idSesion,String perCod, String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Uses the same perCod and document trio as consultaDemABR, with no fixed extra argument.
		return new SrvServiciosDem(null,isu,ctx).consultaDatosDemandante(perCod, tipDoc, numDoc, ctrDoc);
	  }catch(Exception e){myLog.error("::consultaDatosDemandante::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaSitAdm(Integer idSesion,String perCod, String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Returns the service's map for the administrative situation query unchanged, keyed by the
		// same four identity values.
		return new SrvServiciosDem(null,isu,ctx).consultaSitAdm(perCod, tipDoc, numDoc, ctrDoc);
	  }catch(Exception e){myLog.error("::consultaSitAdm::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaSitLab(Integer idSesion,String perCod, String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Mirrors consultaSitAdm but calls the service's consultaSitLab.
		return new SrvServiciosDem(null,isu,ctx).consultaSitLab(perCod, tipDoc, numDoc, ctrDoc);
	  }catch(Exception e){myLog.error("::consultaSitLab::",e);throw new RemoteException(e.getMessage());}
 }


 public List consultaHistorialSitAdm(Integer idSesion,Map data)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// data is forwarded whole, and the result is a List rather than a Map.
		return new SrvServiciosDem(null,isu,ctx).consultaHistorialSitAdm(data);
	  }catch(Exception e){myLog.error("::consultaHistorialSitAdm::",e);throw new RemoteException(e.getMessage());}
 }


 public Map altaHistorialsMultiples(Integer idSesion, Map peticion)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Failures of the three historial batch methods are logged at debug level, not error, so
		// they appear only when debug logging is on. The caller still receives a RemoteException.
		return new SrvServiciosDem(null,isu,ctx).altaHistorialsMultiples(peticion);
	  }catch(Exception e){myLog.debug("Error en alta Historials. ", e);throw new RemoteException(e.getMessage());}
 }


 public Map modificacioHistorialsMultiples(Integer idSesion, Map peticion)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Modification counterpart of altaHistorialsMultiples, with the same debug-level error
		// logging.
		return new SrvServiciosDem(null,isu,ctx).modificacioHistorialsMultiples(peticion);
	  }catch(Exception e){myLog.debug("Error en modificacio Historials. ", e);throw new RemoteException(e.getMessage());}
 }


 public Map baixaHistorialsMultiples(Integer idSesion, Map peticion)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Removal counterpart of the two batch methods above, with the same debug-level error
		// logging.
		return new SrvServiciosDem(null,isu,ctx).baixaHistorialsMultiples(peticion);
	  }catch(Exception e){myLog.debug("Error en baixa Historials. ", e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaAutorizacionCV(Integer idSesion,String perCod, String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Read-only companion of actualizacionAutorizacionCV, taking the same four identity
		// values.
		return new SrvServiciosDem(null,isu,ctx).consultaAutorizacionCV(perCod, tipDoc, numDoc, ctrDoc);
	  }catch(Exception e){myLog.error("::consultaAutorizacionCV::",e);throw new RemoteException(e.getMessage());}
 }


 public Map actualizacionAutorizacionCV(Integer idSesion,String perCod, String tipDoc, String numDoc,
										String ctrDoc, boolean autorizacion) throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The primitive boolean autorizacion cannot be null, so the service always receives an
		// explicit true or false.
		return new SrvServiciosDem(null,isu,ctx).actualizacionAutorizacionCV(perCod, tipDoc, numDoc,
																ctrDoc, autorizacion);
	  }catch(Exception e){myLog.error("::actualizacionAutorizacionCV::",e);throw new RemoteException(e.getMessage());}
 }


 public Map renovacionDirectaDem(Integer idSesion,String perCod, String tipDoc, String numDoc, String letDoc,String fecReaRen)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Variant without a renewal medium; the seven-argument overload below forwards medioRen as
		// well.
		return new SrvServiciosDem(null,isu,ctx).renovacionDirectaDem(perCod, tipDoc, numDoc, letDoc,fecReaRen);
	  }catch(Exception e){myLog.error("::renovacionDirectaDem::",e);throw new RemoteException(e.getMessage());}
 }

 public Map renovacionDirectaDem(Integer idSesion,String perCod, String tipDoc, String numDoc, String letDoc,String fecReaRen,String medioRen)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Same renewal call with medioRen appended as the last service argument.
		return new SrvServiciosDem(null,isu,ctx).renovacionDirectaDem(perCod, tipDoc, numDoc, letDoc,fecReaRen,medioRen);
	  }catch(Exception e){myLog.error("::renovacionDirectaDem::",e);throw new RemoteException(e.getMessage());}
 }


 public Map calcularProximaRenovacion(Integer idSesion,Map datosConsultaDem)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// datosConsultaDem is passed whole; the calculation of the next date happens in the
		// service.
		return new SrvServiciosDem(null,isu,ctx).calcularProximaRenovacion(datosConsultaDem);
	  }catch(Exception e){myLog.error("::calcularProximaRenovacion::",e);throw new RemoteException(e.getMessage());}
 }


 public Map esDemandaRenovable(Integer idSesion, String fecRenPrev, String fecRenReal)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Only the two date strings are forwarded. The session gates access, but no person
		// identity is sent.
		return new SrvServiciosDem(null,isu,ctx).esDemandaRenovable(fecRenPrev, fecRenReal);
	  }catch(Exception e){myLog.error("::esDemandaRenovable::",e);throw new RemoteException(e.getMessage());}
 }


 public Map esDemandanteDENO(Integer idSesion, String perCod, String tipDoc, String numDoc, String letDoc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Passes a null date as the fifth service argument; the six-argument overload below lets
		// the caller supply fecha.
		return new SrvServiciosDem(null,isu,ctx).esDemandanteDENO(perCod, tipDoc, numDoc, letDoc,null);
	  }catch(Exception e){myLog.error("::esDemandaDENO::",e);throw new RemoteException(e.getMessage());}
 }

 public Map esDemandanteDENO(Integer idSesion, String perCod, String tipDoc, String numDoc, String letDoc, String fecha)throws RemoteException{
	InterfaceSesionUsuario isu = validarUsuario(idSesion);
	    try{
		  // Errors here are logged as ::esDemandanteDENO::, while the overload above uses
		  // ::esDemandaDENO::.
		  return new SrvServiciosDem(null,isu,ctx).esDemandanteDENO(perCod, tipDoc, numDoc, letDoc,fecha);
	    }catch(Exception e){myLog.error("::esDemandanteDENO::",e);throw new RemoteException(e.getMessage());}
}


 public Map esDemandaSegellatIntensiu(Integer idSesion, String perCod, String tipusDoc, String numDoc, String letraDoc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The identity values are passed in the same order as the other demand lookups, under the
		// Catalan-style parameter names used here.
		return new SrvServiciosDem(null,isu,ctx).esDemandaSegellatIntensiu(perCod, tipusDoc, numDoc, letraDoc);
	  }catch(Exception e){myLog.error("::esDemandaSegellatIntensiu::",e);throw new RemoteException(e.getMessage());}
 }


 public Map emitirDARDE(Integer idSesion, String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The last two service arguments are null here. emissioDARDO below reaches the
		// three-argument service overload instead.
		return new SrvServiciosDarde(null,isu,ctx).emitirDarde(tipDoc, numDoc, ctrDoc, null, null);
	  }catch(Exception e){myLog.error("::emitirDARDE::",e);throw new RemoteException(e.getMessage());}
 }


 public Map emitirDARDE(Integer idSesion, String perCod, String rutaPlantilla,Map parametrosAdicionales)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Overload keyed by perCod; the template path and the extra parameter map go through
		// untouched.
		return new SrvServiciosDarde(null,isu,ctx).emitirDarde(perCod, rutaPlantilla, parametrosAdicionales);
	  }catch(Exception e){myLog.error("::emitirDARDE::",e);throw new RemoteException(e.getMessage());}
 }


 public Map emissioDARDO(Integer idSesion, Map idNif)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Document fields are read from idNif under CAM_PFS_TIP_DOC, CAM_PFS_NUM_DOC and
		// CAM_PFS_LET_DOC. A null idNif fails inside the try, and errors are logged under
		// ::emitirDARDEenHTML::.
		String szTipDoc = (String)idNif.get("CAM_PFS_TIP_DOC");
		String szNumDoc = (String)idNif.get("CAM_PFS_NUM_DOC");
		String szCtrDoc = (String)idNif.get("CAM_PFS_LET_DOC");
		return new SrvServiciosDarde(null,isu,ctx).emitirDarde(szTipDoc, szNumDoc, szCtrDoc);
	  }catch(Exception e){myLog.error("::emitirDARDEenHTML::",e);throw new RemoteException(e.getMessage());}
 }

 public Map emitirCV(Integer idSesion,String perCod, String tipDoc, String numDoc, String ctrDoc, String rutaPlantilla)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Passes rutaPlantilla through; the overload below sends null for it instead.
		return new SrvServiciosDem(null,isu,ctx).emitirCV(perCod, tipDoc, numDoc, ctrDoc, rutaPlantilla);
	  }catch(Exception e){myLog.error("::emitirCV::",e);throw new RemoteException(e.getMessage());}
 }


 public Map emitirCV(Integer idSesion,String perCod, String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Same as the overload above, with a null template path.
		return new SrvServiciosDem(null,isu,ctx).emitirCV(perCod, tipDoc, numDoc, ctrDoc, null);
	  }catch(Exception e){myLog.error("::emitirCV::",e);throw new RemoteException(e.getMessage());}
 }


 public Map emitirInformeSitAdm(Integer idSesion,String perCod, String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Report generation for the administrative situation; the identity values are forwarded in
		// order.
		return new SrvServiciosDem(null,isu,ctx).emitirInformeSitAdm(perCod, tipDoc, numDoc, ctrDoc);
	  }catch(Exception e){myLog.error("::emitirInformeSitAdm::",e);throw new RemoteException(e.getMessage());}
 }


 public Map altaActivacionEPR(Integer idSesion, Map datosEpr)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The map datosEpr goes to SrvServiciosEpr unchanged.
		return new SrvServiciosEpr(null,isu,ctx).altaActivacionEPR(datosEpr);
	  }catch(Exception e){myLog.error("::altaActivacionEPR::",e);throw new RemoteException(e.getMessage());}
 }


 public List consultarEmpresaris(Integer idSesion, Map datos)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Returns a List built by SrvServiciosEpr from the search map datos.
			return new SrvServiciosEpr(null,isu,ctx).consultarEmpresaris(datos);
		  }catch(Exception e){myLog.error("::consultarEmpresaris::",e);throw new RemoteException(e.getMessage());}
 }


 public List consultarEmpreses(Integer idSesion, Map datos)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Calls SrvServiciosEpl, but failures are logged under ::consultarEmpresaris::, the
			// tag of the Epr search above.
			return new SrvServiciosEpl(null,isu,ctx).consultarEmpreses(datos);
		  }catch(Exception e){myLog.error("::consultarEmpresaris::",e);throw new RemoteException(e.getMessage());}
 }


   public Map sincronizarEprOracleElastic(Integer idSesion, Map peticion)throws RemoteException{
	   InterfaceSesionUsuario isu = validarUsuario(idSesion);
	   try{
		   // Synchronisation for the Epr side; the Epl counterpart below has the same shape.
		   return new SrvServiciosEpr(null,isu,ctx).sincronizarEprOracleElastic(peticion);
	   }catch(Exception e){myLog.error("::sincronizarEprOracleElastic::",e);throw new RemoteException(e.getMessage());}
 }


  public Map sincronizarEplOracleElastic(Integer idSesion, Map peticion)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		  // Epl counterpart of sincronizarEprOracleElastic, passing the request map whole.
		  return new SrvServiciosEpl(null,isu,ctx).sincronizarEplOracleElastic(peticion);
	  }catch(Exception e){myLog.error("::sincronizarEplOracleElastic::",e);throw new RemoteException(e.getMessage());}
}


 /**
  * Consulta de una oferta por autonomía, año de registro y número de secuencia
  * @param idSesion java.lang.Integer
  * @param codigoAutonomia java.lang.String
  * @param anyoRegistro java.lang.String
  * @param numeroSecuencia java.lang.String
  * @throws java.rmi.RemoteException
  * @return java.util.Map
  */
 public Map consultaOFE(Integer idSesion,String codigoAutonomia, String anyoRegistro, String numeroSecuencia)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The three key parts go to SrvServiciosOfe as strings, with no format check here.
		return new SrvServiciosOfe(null,isu,ctx).consultaOFE(codigoAutonomia, anyoRegistro, numeroSecuencia);
	  }catch(Exception e){myLog.error("::consultaOFE::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaCandidatos(Integer idSesion,String codigoAutonomia, String anyoRegistro, String numeroSecuencia,String ambito)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Uses the same offer key triple as consultaOFE, plus ambito, but is answered by
		// SrvServiciosCan.
		return new SrvServiciosCan(null,isu,ctx).consultaCandidatos(codigoAutonomia, anyoRegistro, numeroSecuencia,ambito);
	  }catch(Exception e){myLog.error("::consultaCandidatos::",e);throw new RemoteException(e.getMessage());}
 }


/**
 * Consulta TV.
 * @param defcod
 * @return Map
 * @throws RemoteException
 */
 public Map consultaTV(Integer idSesion,String defcod)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Lookup handled by SrvServiciosAdm with only the defcod code.
		return new SrvServiciosAdm(null,isu,ctx).consultaTV(defcod);
	  }catch(Exception e){myLog.error("::consultaTV::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaTV(Integer idSesion,String defcod, String clave)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The clave parameter here hides the bean field of the same name. The service receives the
		// caller's value, while validarUsuario still puts the field's value on the session.
		return new SrvServiciosAdm(null,isu,ctx).consultaTV(defcod, clave);
	  }catch(Exception e){myLog.error("::consultaTV::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaParametroFuncional(Integer idSesion,String param)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The parameter name param goes to SrvServiciosAdm as given.
		return new SrvServiciosAdm(null,isu,ctx).consultaParametroFuncional(param);
	  }catch(Exception e){myLog.error("::consultaParametroFuncional::",e);throw new RemoteException(e.getMessage());}
 }

 public Map consultaAmbitoGeografico(Integer idSesion,String codigo,int tipo_codigo)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// tipo_codigo is a primitive int, so the service always receives a number, never null.
		return new SrvServiciosAdm(null,isu,ctx).consultaAmbitoGeografico(codigo, tipo_codigo);
	  }catch(Exception e){myLog.error("::consultaAmbitoGeografico::",e);throw new RemoteException(e.getMessage());}
 }


/**
 * Inscripción abreviada de la demanda.
 * @param idSesion
 * @param datosInsc
 * @return Map
 * @throws RemoteException
 */
 public Map inscripcionDemABR(Integer idSesion,Map datosInsc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The whole registration map is forwarded; this entry point adds no fixed marker, unlike
		// consultaDemABR.
		return new SrvServiciosDem(null,isu,ctx).inscripcionDemABR(datosInsc);
	  }catch(Exception e){myLog.error("::inscripcionDemABR::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemBorradoCodDisc(Integer idSesion,String codigoDisc,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The single code is wrapped in a one-element list, so one list-based service method
		// serves both overloads. The Borrado variants all pass operation argument "2", while the
		// Insertar variants pass "3".
		List lstCodDisc = new ArrayList();
		lstCodDisc.add(codigoDisc);
		return new SrvServiciosDem(null,isu,ctx).modifDemCodDisc(lstCodDisc,datosConsultaDem,indicadoresNivelConsulta,"2");
	  }catch(Exception e){myLog.error("::modifDemBorradoCodDisc::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemBorradoCodDisc(Integer idSesion,List codigosDisc,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The list overload passes the caller's list directly; an empty list is forwarded as is.
		return new SrvServiciosDem(null,isu,ctx).modifDemCodDisc(codigosDisc,datosConsultaDem,indicadoresNivelConsulta,"2");
	  }catch(Exception e){myLog.error("::modifDemBorradoCodDisc::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemInsertarCodDisc(Integer idSesion,String codigoDisc,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Single-code insert: wrapped in a one-element list, with operation argument "3".
		List lstCodDisc = new ArrayList();
		lstCodDisc.add(codigoDisc);
		return new SrvServiciosDem(null,isu,ctx).modifDemCodDisc(lstCodDisc,datosConsultaDem, indicadoresNivelConsulta, "3");
	  }catch(Exception e){myLog.error("::modifDemInsertarCodDisc::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemInsertarCodDisc(Integer idSesion,List codigosDisc,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// List form of the insert, again with "3".
		return new SrvServiciosDem(null,isu,ctx).modifDemCodDisc(codigosDisc,datosConsultaDem,indicadoresNivelConsulta, "3");
	  }catch(Exception e){myLog.error("::modifDemInsertarCodDisc::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemBorradoColEsp(Integer idSesion,String colEsp,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Same wrapping scheme as the CodDisc methods, applied to modifDemColEsp with "2".
		List lstColEsp = new ArrayList();
		lstColEsp.add(colEsp);
		return new SrvServiciosDem(null,isu,ctx).modifDemColEsp(lstColEsp,datosConsultaDem,indicadoresNivelConsulta,"2");
	  }catch(Exception e){myLog.error("::modifDemBorradoColEsp::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemBorradoColEsp(Integer idSesion, List colsEsp, Map datosConsultaDem, Map indicadoresNivelConsulta)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  try{
   // List overload of the ColEsp removal, forwarding colsEsp unchanged with "2".
   return new SrvServiciosDem(null,isu,ctx).modifDemColEsp(
    colsEsp,
    datosConsultaDem,
    indicadoresNivelConsulta,
	"2"
   );
  }catch(Exception e){myLog.error("::modifDemBorradoColEsp::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemInsertarColEsp(Integer idSesion, List colsEsp, Map datosConsultaDem, Map indicadoresNivelConsulta)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  try{
   // List overload of the ColEsp insert, with operation argument "3".
   return new SrvServiciosDem(null,isu,ctx).modifDemColEsp(
    colsEsp,
    datosConsultaDem,
    indicadoresNivelConsulta,
	"3"
   );
  }catch(Exception e){myLog.error("::modifDemInsertarColEsp::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemInsertarColEsp(Integer idSesion,String colEsp,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  try{
	// Single-value ColEsp insert, wrapped in a one-element list with "3".
	List lstColEsp = new ArrayList();
	lstColEsp.add(colEsp);
	return new SrvServiciosDem(null,isu,ctx).modifDemColEsp(lstColEsp,datosConsultaDem,indicadoresNivelConsulta,"3");
  }catch(Exception e){myLog.error("::modifDemInsertarColEsp::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemDatosPpal(Integer idSesion,Map datosNuevosDemPpal,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// New data, current data and the level indicators are passed as three separate maps;
		// nothing is merged here.
		return new SrvServiciosDem(null,isu,ctx).modifDemDatosPpal(datosNuevosDemPpal, datosConsultaDem, indicadoresNivelConsulta);
	  }catch(Exception e){myLog.error("::modifDemDatosPpal::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemIdiomas(Integer idSesion,String szCCAADemNivPro,List datosNuevosDemIdiomas,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// szCCAADemNivPro is forwarded as its own leading argument, ahead of the list of new
		// entries.
		return new SrvServiciosDem(null,isu,ctx).modifDemIdiomas(szCCAADemNivPro, datosNuevosDemIdiomas,
																 datosConsultaDem, indicadoresNivelConsulta);
	  }catch(Exception e){myLog.error("::modifDemIdiomas::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemIdiomasUsr(Integer idSesion,Map datos,Map datosConsultaDem)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The *Usr demand edits pass modulo from the bean but the literal MODIFICAR in place of
		// the proceso field.
		return new SrvServiciosDem(null,isu,ctx).modifDemIdiomasUsr(datos, datosConsultaDem, modulo, "MODIFICAR");
	  }catch(Exception e){myLog.error("::modifDemIdiomasUsr::",e);throw new RemoteException(e.getMessage());}
 }






 public Map modifDemConocimientosInformaticos(Integer idSesion,List datosNuevosDemConInformaticos,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The list-based edit of this group, taking the new entries, the consulted demand and the
		// level indicators.
		return new SrvServiciosDem(null,isu,ctx).modifDemConocimientosInformaticos(datosNuevosDemConInformaticos,	datosConsultaDem, indicadoresNivelConsulta);
	  }catch(Exception e){myLog.error("::modifDemConocimientosInformaticos::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemConocimientosInformaticosUsr(Integer idSesion,Map datos,Map datosConsultaDem)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Errors from this *Usr variant are logged under the non-Usr tag
		// ::modifDemConocimientosInformaticos::.
		return new SrvServiciosDem(null,isu,ctx).modifDemConocimientosInformaticosUsr(datos, datosConsultaDem, modulo, "MODIFICAR");
	  }catch(Exception e){myLog.error("::modifDemConocimientosInformaticos::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemConocimientosEspecificos(Integer idSesion,List datosNuevosDemConEspecificos,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// List of new entries plus the consulted data and indicators, handed to the service
		// unchanged.
		return new SrvServiciosDem(null,isu,ctx).modifDemConocimientosEspecificos(datosNuevosDemConEspecificos,	datosConsultaDem,	indicadoresNivelConsulta);
	  }catch(Exception e){myLog.error("::modifDemConocimientosEspecificos::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemConocimientosEspecificosUsr(Integer idSesion,Map datos,Map datosConsultaDem)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Follows the same *Usr pattern: bean modulo and the fixed MODIFICAR.
		return new SrvServiciosDem(null,isu,ctx).modifDemConocimientosEspecificosUsr(datos, datosConsultaDem, modulo, "MODIFICAR");
	  }catch(Exception e){myLog.error("::modifDemConocimientosEspecificosUsr::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemPermisosCondu(Integer idSesion,List datosNuevosDemPermisosCondu,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	try{
	  // Driving permit entries arrive as a List and are forwarded unchanged.
	  return new SrvServiciosDem(null,isu,ctx).modifDemPermisosCondu(datosNuevosDemPermisosCondu,	datosConsultaDem,	indicadoresNivelConsulta);
	}catch(Exception e){myLog.error("::modifDemPermisosCondu::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemPermisosConduUsr(Integer idSesion,Map datos,Map datosConsultaDem)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// *Usr variant with modulo from the bean and the fixed MODIFICAR.
		return new SrvServiciosDem(null,isu,ctx).modifDemPermisosConduUsr(datos, datosConsultaDem, modulo, "MODIFICAR");
	  }catch(Exception e){myLog.error("::modifDemPermisosConduUsr::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemVehiculos(Integer idSesion,List datosNuevosDemVehiculos,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// List of vehicle entries forwarded with the consulted data and level indicators.
		return new SrvServiciosDem(null,isu,ctx).modifDemVehiculos(datosNuevosDemVehiculos,datosConsultaDem,indicadoresNivelConsulta);
	  }catch(Exception e){myLog.error("::modifDemVehï¿½culos::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemVehiculosUsr(Integer idSesion,Map datos,Map datosConsultaDem)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Same *Usr pattern as the other demand edits.
		return new SrvServiciosDem(null,isu,ctx).modifDemVehiculosUsr(datos, datosConsultaDem, modulo, "MODIFICAR");
	  }catch(Exception e){myLog.error("::modifDemVehï¿½culosUsr::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificarSiDemaExpe(Integer idSesion,List lExperiencies,Map mDem,Map mIndicadorsNivell)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The public name differs from the service method, modifDemExperiencies; the list and the
		// two maps are passed in order.
		return new SrvServiciosDem(null,isu,ctx).modifDemExperiencies(lExperiencies,mDem,mIndicadorsNivell);
	  }catch(Exception e){myLog.error("::modificarSiDemaExpe::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificarSiDemaExpeUsr(Integer idSesion,Map datos,Map datosConsultaDem)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Goes to modifDemExperienciesUsr with the bean modulo and MODIFICAR.
		return new SrvServiciosDem(null,isu,ctx).modifDemExperienciesUsr(datos, datosConsultaDem, modulo, "MODIFICAR");
	  }catch(Exception e){myLog.error("::modificarSiDemaExpeUsr::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificarSiDemaTitu(Integer idSesion,List lTitulacions,Map mDem,Map mIndicadorsNivell)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Maps to the service's modifDemTitulacions.
		return new SrvServiciosDem(null,isu,ctx).modifDemTitulacions(lTitulacions,mDem,mIndicadorsNivell);
	  }catch(Exception e){myLog.error("::modificarSiDemaTitu::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificarSiDemaTituUsr(Integer idSesion,Map datos,Map datosConsultaDem)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Errors are logged under ::modificarSiDemaTitu::, the tag of the non-Usr method.
		return new SrvServiciosDem(null,isu,ctx).modifDemTitulacionsUsr(datos, datosConsultaDem, modulo, "MODIFICAR");
	  }catch(Exception e){myLog.error("::modificarSiDemaTitu::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificarSiDemaConoCarn(Integer idSesion,List lCarnetsProfessionals,Map mDem,Map mIndicadorsNivell)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Maps to the service's modifDemCarnetsProfessionals.
		return new SrvServiciosDem(null,isu,ctx).modifDemCarnetsProfessionals(lCarnetsProfessionals,	mDem,	mIndicadorsNivell);
	  }catch(Exception e){myLog.error("::modificarSiDemaConoCarn::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificarSiDemaConoCarnUsr(Integer idSesion,Map datos,Map datosConsultaDem)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// *Usr variant of the professional-card edit, with the bean modulo and MODIFICAR.
		return new SrvServiciosDem(null,isu,ctx).modifDemCarnetsProfessionalsUsr(datos, datosConsultaDem, modulo, "MODIFICAR");
	  }catch(Exception e){myLog.error("::modificarSiDemaConoCarnUsr::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemAmbitoRestringido(Integer idSesion,List datosNuevosDemAmbRest,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The new entries arrive as a List and go with the consulted data and indicators.
		return new SrvServiciosDem(null,isu,ctx).modifDemAmbitoRestringido(datosNuevosDemAmbRest,datosConsultaDem,indicadoresNivelConsulta);
	  }catch(Exception e){myLog.error("::modifDemAmbitoRestringido::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemOcuSoli(Integer idSesion,Map datosNuevosDemOcuSoli,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Failures here are logged under ::modifDemIdiomas::, as are those of modifDemFormComp,
		// modifDemFormCompUsr and modifDemAltresCamps.
		return new SrvServiciosDem(null,isu,ctx).modifDemOcuSoli(datosNuevosDemOcuSoli, datosConsultaDem, indicadoresNivelConsulta);
	  }catch(Exception e){myLog.error("::modifDemIdiomas::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemOcuSoliUsr(Integer idSesion,Map datos,Map datosConsultaDem)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// *Usr variant with the bean modulo and MODIFICAR.
		return new SrvServiciosDem(null,isu,ctx).modifDemOcuSoliUsr(datos, datosConsultaDem, modulo, "MODIFICAR");
	  }catch(Exception e){myLog.error("::modifDemOcuSoliUsr::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemDispo(Integer idSesion,Map datosNuevosDemDispo,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Here the new data is a Map, not a List, unlike the list-based edits above.
		return new SrvServiciosDem(null,isu,ctx).modifDemDispo(datosNuevosDemDispo, datosConsultaDem, indicadoresNivelConsulta);
	  }catch(Exception e){myLog.error("::modifDemDispo::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemDispoUsr(Integer idSesion,Map datos,Map datosConsultaDem)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// *Usr counterpart of modifDemDispo.
		return new SrvServiciosDem(null,isu,ctx).modifDemDispoUsr(datos, datosConsultaDem, modulo, "MODIFICAR");
	  }catch(Exception e){myLog.error("::modifDemDispoUsr::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemFormComp(Integer idSesion,List datosNuevosDemFormComp,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Logged under ::modifDemIdiomas:: on failure.
		return new SrvServiciosDem(null,isu,ctx).modifDemFormComp(datosNuevosDemFormComp,	datosConsultaDem,	indicadoresNivelConsulta);
	  }catch(Exception e){myLog.error("::modifDemIdiomas::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemFormCompUsr(Integer idSesion,Map datos,Map datosConsultaDem)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// *Usr variant, also logged under ::modifDemIdiomas::.
		return new SrvServiciosDem(null,isu,ctx).modifDemFormCompUsr(datos, datosConsultaDem, modulo, "MODIFICAR");
	  }catch(Exception e){myLog.error("::modifDemIdiomas::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemAltresCamps(Integer idSesion,Map datosNuevosDemAltresCamps,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// New data as a Map; failures are logged under ::modifDemIdiomas::.
		return new SrvServiciosDem(null,isu,ctx).modifDemAltresCamps(datosNuevosDemAltresCamps, datosConsultaDem, indicadoresNivelConsulta);
	  }catch(Exception e){myLog.error("::modifDemIdiomas::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modifDemAltresCampsUsr(Integer idSesion,Map datos,Map datosConsultaDem)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// *Usr counterpart of modifDemAltresCamps, with its own log tag.
		return new SrvServiciosDem(null,isu,ctx).modifDemAltresCampsUsr(datos, datosConsultaDem, modulo, "MODIFICAR");
	  }catch(Exception e){myLog.error("::modifDemAltresCampsUsr::",e);throw new RemoteException(e.getMessage());}
 }


	public Map modificarDatosEmpleo_lote_1(Integer idSesion,Map datosNuevosDemDatosEmpleo_lote_1,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Each lote method forwards to the service method of the same name with its three
			// maps.
			return new SrvServiciosDem(null,isu,ctx).modificarDatosEmpleo_lote_1(datosNuevosDemDatosEmpleo_lote_1, datosConsultaDem, indicadoresNivelConsulta);
		  }catch(Exception e){myLog.error("::modificarDatosEmpleo_lote_1::",e);throw new RemoteException(e.getMessage());}
	 }


	public Map modificarDatosCurriculares_lote_2(Integer idSesion,Map datosNuevosDemDatosCurr_lote_2,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Second lote method; same three-map shape as the first.
			return new SrvServiciosDem(null,isu,ctx).modificarDatosCurriculares_lote_2(datosNuevosDemDatosCurr_lote_2, datosConsultaDem, indicadoresNivelConsulta);
		  }catch(Exception e){myLog.error("::modificarDatosCurriculares_lote_2::",e);throw new RemoteException(e.getMessage());}
	 }


	public Map modificarDatosEmpleoCurrPfs_lote_3(Integer idSesion,Map datosNuevosDemEmpleoCurrPfs_lote_3,Map datosConsultaDem,Map indicadoresNivelConsulta)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Third lote method; same three-map shape.
			return new SrvServiciosDem(null,isu,ctx).modificarDatosEmpleoCurrPfs_lote_3(datosNuevosDemEmpleoCurrPfs_lote_3, datosConsultaDem, indicadoresNivelConsulta);
		  }catch(Exception e){myLog.error("::modificarDatosEmpleoCurrPfs_lote_3::",e);throw new RemoteException(e.getMessage());}
	 }


 public Map modificarServicio(Integer idSesion,Map datosNuevosServicio)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The map goes whole to SrvServiciosDem; the Galileu and Usr variants below reuse the
		// ::modificarServicio:: log tag.
		return new SrvServiciosDem(null,isu,ctx).modificarServicio(datosNuevosServicio);
	  }catch(Exception e){myLog.error("::modificarServicio::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificarServicioGalileu(Integer idSesion,Map datosNuevosServicio)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Calls the service's Galileu variant with the same map.
		return new SrvServiciosDem(null,isu,ctx).modificarServicioGalileu(datosNuevosServicio);
	  }catch(Exception e){myLog.error("::modificarServicio::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificarServicioUsr(Integer idSesion,Map peticion)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Adds modulo and proceso from the bean to the request.
		return new SrvServiciosDem(null,isu,ctx).modificarServicioUsr(peticion, modulo, proceso);
	  }catch(Exception e){myLog.error("::modificarServicio::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificarCursServei(Integer idSesion,Map datosNuevosServicio)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Passes null as the phase argument. modificarCursOfert and modificarCursRealitzat use "3"
		// and "1" with the same service method.
		return new SrvServiciosDem(null,isu,ctx).modificarCursAccioServei(datosNuevosServicio,null);
	  }catch(Exception e){myLog.error("::modificarCursServei::",e);throw new RemoteException(e.getMessage());}
 }


 public Map anularServicio(Integer idSesion,Map datosServicio)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Failures are logged under ::modificarServicio::.
		return new SrvServiciosDem(null,isu,ctx).anularServicio(datosServicio);
	  }catch(Exception e){myLog.error("::modificarServicio::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaServicio(Integer idSesion,Map datosServicio)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The query map is forwarded whole.
		return new SrvServiciosDem(null,isu,ctx).consultaServicio(datosServicio);
	  }catch(Exception e){myLog.error("::consultaServicio::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaListaServicios(Integer idSesion,Map datosServicio)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Map-based overload; a document-field overload appears further down.
		return new SrvServiciosDem(null,isu,ctx).consultaListaServicios(datosServicio);
	  }catch(Exception e){myLog.error("::consultaListaServicios::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaServicioUsr(Integer idSesion,Map datosServicio)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Only proceso is added here, not modulo.
		return new SrvServiciosDem(null,isu,ctx).consultaServicioUsr(datosServicio, proceso);
	  }catch(Exception e){myLog.error("::consultaServicioUsr::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaListaServiciosUsr(Integer idSesion,Map datosServicio)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Adds proceso only, like consultaServicioUsr.
		return new SrvServiciosDem(null,isu,ctx).consultaListaServiciosUsr(datosServicio, proceso);
	  }catch(Exception e){myLog.error("::consultaListaServiciosUsr::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaListaServicios(Integer idSesion,String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Overload keyed by the three document fields instead of a map.
		return new SrvServiciosDem(null,isu,ctx).consultaListaServicios(tipDoc, numDoc, ctrDoc);
	  }catch(Exception e){myLog.error("::consultaListaServicios::",e);throw new RemoteException(e.getMessage());}
 }


 public Map ofrecerServicio(Integer idSesion,Map datosSer)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The service data map goes through without changes.
		return new SrvServiciosDem(null,isu,ctx).ofrecerServicio(datosSer);
	  }catch(Exception e){myLog.error("::ofrecerServicio::",e);throw new RemoteException(e.getMessage());}
 }


 public Map ofrecerServicioUsr(Integer idSesion,Map datosSer)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Adds the bean's modulo and proceso.
		return new SrvServiciosDem(null,isu,ctx).ofrecerServicioUsr(datosSer, modulo, proceso);
	  }catch(Exception e){myLog.error("::ofrecerServicioUsr::",e);throw new RemoteException(e.getMessage());}
 }


 public Map solicitarServicio(Integer idSesion,Map datosSer)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Forwarded as received.
		return new SrvServiciosDem(null,isu,ctx).solicitarServicio(datosSer);
	  }catch(Exception e){myLog.error("::solicitarServicio::",e);throw new RemoteException(e.getMessage());}
 }


 public Map solicitarServicioUsr(Integer idSesion,Map datos)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Errors are logged under ::solicitarServicio::, the non-Usr tag.
		return new SrvServiciosDem(null,isu,ctx).solicitarServicioUsr(datos, modulo, proceso);
	  }catch(Exception e){myLog.error("::solicitarServicio::",e);throw new RemoteException(e.getMessage());}
 }


 public Map anotarServicioEnCurso(Integer idSesion,Map datosSer)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Forwarded as received.
		return new SrvServiciosDem(null,isu,ctx).anotarServicioEnCurso(datosSer);
	  }catch(Exception e){myLog.error("::anotarServicioEnCurso::",e);throw new RemoteException(e.getMessage());}
 }


 public Map anotarServicioEnCursoUsr(Integer idSesion,Map datosSer)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Adds modulo and proceso from the bean.
		return new SrvServiciosDem(null,isu,ctx).anotarServicioEnCursoUsr(datosSer, modulo, proceso);
	  }catch(Exception e){myLog.error("::anotarServicioEnCursoUsr::",e);throw new RemoteException(e.getMessage());}
 }


 public Map anotarServicioRecibido(Integer idSesion,Map datosSer)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Map passed whole; a per-id variant, anotarServicioRecibidoPorID, appears further down.
		return new SrvServiciosDem(null,isu,ctx).anotarServicioRecibido(datosSer);
	  }catch(Exception e){myLog.error("::anotarServicioRecibido::",e);throw new RemoteException(e.getMessage());}
 }


 public Map actualizacionCurriculoTodaSitAdm(Integer idSesion,Map datosCurs)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Three entry points share actualizacionCurriculo and differ only in its two flags:
		// (false,false) here, (true,false) in actualizacionCurriculo, and (true,true) in
		// actCurriculoDemAltaSuspension.
		return new SrvServiciosDem(null,isu,ctx).actualizacionCurriculo(datosCurs,false,false);
	  }catch(Exception e){myLog.error("::actualizacionCurriculoTodaSitAdm::",e);throw new RemoteException(e.getMessage());}
 }


 public Map actualizacionCurriculo(Integer idSesion,Map datosCurs)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Calls the service with flags (true,false).
		return new SrvServiciosDem(null,isu,ctx).actualizacionCurriculo(datosCurs,true,false);
	  }catch(Exception e){myLog.error("::actualizacionCurriculo::",e);throw new RemoteException(e.getMessage());}
 }


 public Map actCurriculoDemAltaSuspension(Integer idSesion,Map datosCurs)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Calls the service with flags (true,true).
		return new SrvServiciosDem(null,isu,ctx).actualizacionCurriculo(datosCurs,true,true);
	  }catch(Exception e){myLog.error("::actCurriculoDemAltaSuspension::",e);throw new RemoteException(e.getMessage());}
 }


 public Map actualizacionSitAdmSuspension(Integer idSesion,Map datosSit)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Shares actualizacionSitAdmSuspension with the method below; this one passes false and
		// the other passes true.
		return new SrvServiciosDem(null,isu,ctx).actualizacionSitAdmSuspension(datosSit, false);
	  }catch(Exception e){myLog.error("::actualizacionSitAdmSuspension::",e);throw new RemoteException(e.getMessage());}
 }


 public Map actualizacionSitAdmSuspensionIntermediacion(Integer idSesion,Map datosSit)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Same service call, with the flag set to true.
		return new SrvServiciosDem(null,isu,ctx).actualizacionSitAdmSuspension(datosSit, true);
	  }catch(Exception e){myLog.error("::actualizacionSitAdmSuspensionIntermediacion::",e);throw new RemoteException(e.getMessage());}
 }


 public Map reactivacionSitAdmDem(Integer idSesion,Map datosSit)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Forwarded as received.
		return new SrvServiciosDem(null,isu,ctx).reactivacionSitAdmDem(datosSit);
	  }catch(Exception e){myLog.error("::reactivacionSitAdmDem::",e);throw new RemoteException(e.getMessage());}
 }


 public Map cambioSituacionAdministrativa(Integer idSesion,Map datosSit)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Forwarded as received.
		return new SrvServiciosDem(null,isu,ctx).cambioSituacionAdministrativa(datosSit);
	  }catch(Exception e){myLog.error("::cambioSituacionAdministrativa::",e);throw new RemoteException(e.getMessage());}
 }


 public Map obtenerEGsZona(Integer idSesion,String cod_pos_res, String mun_res, boolean cenCol)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// cenCol is a primitive boolean, so the service always gets an explicit value.
		return new SrvServiciosDem(null,isu,ctx).obtenerEGsZona(cod_pos_res, mun_res, cenCol);
	  }catch(Exception e){myLog.error("::obtenerEGsZona::",e);throw new RemoteException(e.getMessage());}
 }


 public Map realizarDireccionamiento(Integer idSesion,Map mDatosEG)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// mDatosEG is passed whole to SrvServiciosDem.
		return new SrvServiciosDem(null,isu,ctx).realizarDireccionamiento(mDatosEG);
	  }catch(Exception e){myLog.error("::realizarDireccionamiento::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaCalEG(Integer idSesion,Map mEntidad,String fec_cal,int diasHabil)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// diasHabil is a primitive int passed as given, with no range check here.
		return new SrvServiciosDem(null,isu,ctx).consultaCalEG(mEntidad, fec_cal, diasHabil);
	  }catch(Exception e){myLog.error("::consultaCalEG::",e);throw new RemoteException(e.getMessage());}
 }


 public Map vinculacionCandidatoOferta(Integer idSesion,Map idDemOfe)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The public name differs from the service method, vincCandResuSondLibre.
		return new SrvServiciosCan(null,isu,ctx).vincCandResuSondLibre(idDemOfe);
	  }catch(Exception e){myLog.error("::vinculacionCandidatoOferta::",e);throw new RemoteException(e.getMessage());}
 }


 public Map vinculacionCandidatoOfertaDifusion(Integer idSesion,Map idDemOfe)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Calls vincCandDif on SrvServiciosCan.
		return new SrvServiciosCan(null,isu,ctx).vincCandDif(idDemOfe);
	  }catch(Exception e){myLog.error("::vinculacionCandidatoOfertaDifusion::",e);throw new RemoteException(e.getMessage());}
 }


 public Map conclusionManualOfePorError(Integer idSesion,String codigoAutonomia, String anyoRegistro,
										String numeroSecuencia, String codMotivoConclusion)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The offer key triple plus a closing reason code go to SrvServiciosOfe in the same order.
		return new SrvServiciosOfe(null,isu,ctx).conclusionManualOfePorError(codigoAutonomia, anyoRegistro,
																			  numeroSecuencia, codMotivoConclusion);
	  }catch(Exception e){myLog.error("::conclusionManualOfertaporError::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificarResultadoSituacionCandidato(Integer idSesion, String perCod,String ofeSec,
                                                 String resSitOfeDem)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// This overload identifies the candidate by perCod and ofeSec and passes null for idCan.
		return new SrvServiciosCan(null,isu,ctx).modifResSitCan(null, perCod, ofeSec, resSitOfeDem);
	  }catch(Exception e){myLog.error("::modificarResultadoSituacionCandidato::",e);throw new RemoteException(e.getMessage());}
 }

 
 public Map modificarResultadoSituacionCandidato(Integer idSesion, String idCan,String resSitOfeDem)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// The other overload passes idCan and leaves perCod and ofeSec null.
		return new SrvServiciosCan(null,isu,ctx).modifResSitCan(idCan, null, null, resSitOfeDem);
	  }catch(Exception e){myLog.error("::modificarResultadoSituacionCandidato::",e);throw new RemoteException(e.getMessage());}
 }



 public Map enviarMensaje(Integer idSesion, String smpId, List lstDestinatarios,
  Map mParamAsunto, Map mParamText, List lstFichAdjuntos)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// SrvServiciosAge receives the template id, recipients, subject and body parameter maps,
		// and attachments unchanged.
		return new SrvServiciosAge(null,isu,ctx).enviarMensaje(smpId, lstDestinatarios, mParamAsunto, mParamText, lstFichAdjuntos);
	  }catch(Exception e){myLog.error("::enviarMensaje::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaEstadoMensaje(Integer idSesion, String idMensaje)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Status lookup by message id through SrvServiciosAge.
		return new SrvServiciosAge(null,isu,ctx).consultaEstadoMensaje(idMensaje);
	  }catch(Exception e){myLog.error("::consultaEstadoMensaje::",e);throw new RemoteException(e.getMessage());}
 }


 /**
  * Notifica el fallo de envío de una comunicación. La referencia contiene "[id_comunicacion:subsistema]";
  * el subsistema "00" corresponde al demandante y "01" al oferente.
  * @param idSesion
  * @param referencia
  */
 public void falloEnvioComunicacion(Integer idSesion, String referencia) throws RemoteException {
   // The session is validated before referencia is looked at, so an invalid session is reported
   // ahead of a null referencia.
   InterfaceSesionUsuario isu = validarUsuario(idSesion);
   // A null reference is refused before the try, so this PARAMETRO_NULL exception is not logged by
   // this method.
   if(referencia == null) {
	throw new RemoteException("PARAMETRO_NULL");
   }

   // Any exception thrown inside this try is logged below and passed on to the caller as a
   // RemoteException with its message, so a malformed referencia fails with PARAMETRO_NO_EVALUABLE.
   try {
	   // Both start empty and are overwritten by the split below before use.
	   String subsistema = "";
	   String id_comunicacion = "";

	   // Obtener informacion de la referencia del envio.
	   int ca = referencia.indexOf("[");
	   // Both brackets are located by their first occurrence. If the first ']' comes before the
	   // first '[', the substring below throws.
	   int cc = referencia.indexOf("]");
	   if(ca < 0 || cc < 0) {
		   throw new RemoteException("PARAMETRO_NO_EVALUABLE");
	   }

	   // Takes the text between the first brackets. For "x[991:01]", ca is 1 and cc is 8, so mr is
	   // "991:01".
	   String mr = referencia.substring(ca + 1, cc);
	   int dp = mr.indexOf(":");
	   if(dp < 0){
		   throw new RemoteException("PARAMETRO_NO_EVALUABLE");
	   }
	   // Splits at the first colon: "991:01" gives id "991" and subsystem "01". With "991:01:7",
	   // the subsystem would be "01:7", which matches neither branch below.
	   id_comunicacion = mr.substring(0, dp);
	   subsistema = mr.substring(dp + 1, mr.length());

	   // Invocar con la informacion al metodo de notificacion
	   FachadaGestorCom fgc = new FachadaGestorCom(isu);

	   // Demandante
	   if(subsistema.equalsIgnoreCase("00")){
		   // Only "00" and "01" lead to a notification; any other subsystem value returns normally
		   // without notifying. The session goes both to the facade constructor and to the call.
		   fgc.notificaFalloEnvioComunicacionADemandante(id_comunicacion, isu);
	   }
	   // Oferente
	   if(subsistema.equalsIgnoreCase("01")){
		   fgc.notificaFalloEnvioComunicacionAOferente(id_comunicacion, isu);
	   }
   } catch(Exception e) {
	   myLog.error("::falloEnvioComunicacion::", e);
	   throw new RemoteException(e.getMessage());
   }
 }


 /**
  * validar el usuario de la sesión recibida
  * @param idSesion identificador de la sesión
  * @return InterfaceSesionUsuario sesión del usuario
  */
 private InterfaceSesionUsuario validarUsuario(Integer idSesion) throws RemoteException
 {
  InterfaceSesionUsuario isu = null;
  try
  {
   FactoriaLoginServicios factLog = FactoriaLoginServicios.getInstance();
   // The session is looked up by id through the login factory singleton. modulo, proceso and clave
   // are then written onto it, so each validated call carries the values last set on this bean
   // instance.
   isu = factLog.getSesionUsuarioServicios(idSesion);
   // A null session from the lookup ends here, inside the try, and reaches the caller as
   // USUARIO_NO_VALIDO through the catch.
   isu.putModulo(modulo);
   isu.putProceso(proceso);
   isu.putClave(clave);
   // The availability check runs after the session is stamped. Its ERADM0292 RemoteException is
   // thrown inside this try, so the catch replaces it and the caller receives USUARIO_NO_VALIDO.
   if(!aceptaPeticiones()) {
	throw new RemoteException("ERADM0292");
   }
   if (isu == null) {
    throw new RemoteException("USUARIO_NO_VALIDO");
   }
   return isu;
  }
  catch (Exception e)
  {
 	 // All failures collapse to the single message USUARIO_NO_VALIDO; the real cause appears only
 	 // in the log under ::validarUsuario::.
 	 myLog.error("::validarUsuario::",e);
  	 throw new RemoteException("USUARIO_NO_VALIDO");
  }
 }


 /*
  * =========================================================================
  * Métodos que resuelven las peticiones
  * =========================================================================
  */

 public InterfaceInfoProceso realizaAccion(Integer idSesion, InterfaceInfoProceso iip) throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // The session is attached to iip before the try, so iip must not be null, and a failure in this
  // step is not logged under ::realizaAccion::.
  iip.setInterfaceTV(isu);
		try {
			// SrvServicios receives iip, the session and ctx, and returns an InterfaceInfoProceso
			// to the caller.
			return new SrvServicios(iip,isu,ctx).realizaAccion();
		} catch (Exception e) {myLog.error("::realizaAccion::",e);throw new RemoteException(e.getMessage()); }
 }


 public InterfaceInfoProceso realizaTarea(Integer idSesion, InterfaceInfoProceso iip) throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // Same session attachment as realizaAccion, also outside the try.
  iip.setInterfaceTV(isu);
	try {
		// SrvTareasServicios is built without the SessionContext, unlike the other service classes
		// used here.
		return new SrvTareasServicios(iip,isu).realizaTarea();
	}
	catch(Exception e) {
		myLog.error("::realizaTarea::",e);
		throw new RemoteException(e.getMessage());
	}


 }


/*
 * =========================================================================
 * Información del usuario almacenada en InterfaceSesionUsuario
 * =========================================================================
 */

 /**
  * Obtener el código UAG de la entidad gestora del usuario
  */
 public String getCodigoUAGEntidadGestora(Integer idSesion)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // These session accessors have no try block. A validation failure reaches the caller as
  // validarUsuario's RemoteException, and the value comes straight from the session.
  return isu.getCodigoUAGEntidadGestora();
 }

 /**
  * Obtener el código de la entidad gestora del usuario
  */
 public String getCodigoEntidadGestora(Integer idSesion)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // Read directly from the validated session.
  return isu.getCodigoEntidadGestora();
 }


 /**
  * Obtener el id de la entidad gestora del usuario
  */
 public String getIdEntidadGestora(Integer idSesion)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // Read directly from the validated session.
  return isu.getIdEntidadGestora();
 }


 /**
  * Obtener el id de la entidad gestora genérica del usuario
  */
 public String getIdEntidadGestoraGenerica(Integer idSesion)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // Read directly from the validated session.
  return isu.getIdEntidadGestoraGenerica();
 }


 /**
  * Obtener el id del usuario
  */
 public String getIdUsuario(Integer idSesion)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // Read directly from the validated session.
  return isu.getIdUsuario();
 }


 public Map getDatosUsuario(Integer idSesion)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // Returns the session's user data map as the session gives it.
  return isu.getDatosUsuario();
 }


 /**
  * Obtener el tipo de centro de la entidad gestora del usuario
  */
 public String getTipoDeCentroEntidadGestora(Integer idSesion)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // Read directly from the validated session.
  return isu.getTipoDeCentroEntidadGestora();
 }


 /**
  * Obtener el tipo de la entidad gestora del usuario
  */
 public String getTipoEntidadGestora(Integer idSesion)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // Read directly from the validated session.
  return isu.getTipoEntidadGestora();

 }


 /*
  * Comprueba si el usuario tiene acceso a la acción del módulo indicado
  */
 public boolean esFuncionConAcceso(Integer idSesion, String modulo, String accion)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // The modulo parameter hides the bean field. The access check uses the caller's value, while the
  // session still holds the field value stamped by validarUsuario.
  return isu.esFuncionConAcceso(modulo,accion);
 }


 /*
  * =========================================================================================================================
  * Obtener el valor de un campo (cam_id) de una tabla (def_cod)
  * =========================================================================================================================
  */

 /*
  * Forma de invocación:
  * def_cod: código de la tabla a consultar
  * claves: lista de claves de referencia
  * codigo: clave primaria a consultar
  * cam_id: campo a obtener partiendo de los datos obtenidos en la consulta
  */
 public String getElemento(Integer idSesion, String def_cod,List claves, String codigo, String cam_id)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // Table lookups are answered by the session object itself rather than by a service class, and
  // are not wrapped in a try.
  return isu.getElemento(def_cod,claves,codigo,cam_id);
 }


 /*
  * Forma de invocación:
  * def_cod: código de la tabla a consultar
  * codigo: clave primaria
  * cam_id: campo a obtener partiendo de los datos obtenidos en la consulta
  */
 public String getElemento(Integer idSesion, String def_cod, String codigo, String cam_id)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // Overload without a reference key list, forwarding the primary key and field id.
  return isu.getElemento(def_cod,codigo,cam_id);
 }


 /*
  * Forma de invocación:
  * def_cod: código de la tabla a consultar
  * clave: un valor de referencia
  * codigo: clave primaria
  * cam_id: campo a obtener partiendo de los datos obtenidos en la consulta
  */
 public String getElemento(Integer idSesion, String def_cod, String clave, String codigo, String cam_id)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // The clave parameter here hides the bean field; the session lookup uses the caller's value.
  return isu.getElemento(def_cod,clave,codigo,cam_id);
 }


 /*
  * Forma de invocación:
  * def_cod: código de la tabla a consultar
  * claves: lista de claves de referencia
  * cam_id: campo a obtener partiendo de los datos obtenidos en la consulta
  */
 public Map getElementos(Integer idSesion, String def_cod, List claves, String cam_id)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // Returns a Map of values for a list of reference keys.
  return isu.getElementos(def_cod,claves,cam_id);
 }


 /*
  * Forma de invocación:
  * def_cod: código de la tabla a consultar
  * cam_id: campo a obtener partiendo de los datos obtenidos en la consulta
  */
 public Map getElementos(Integer idSesion, String def_cod, String cam_id) throws RemoteException
 {
  // Supplies -1 for idi_cod and the literal string "NULL", not Java null, for ind_cad. Validation
  // happens once, in the five-argument overload.
  return getElementos(idSesion, def_cod, cam_id, -1, "NULL");
 }


 public Map getElementos(Integer idSesion, String def_cod, String cam_id,int idi_cod,String ind_cad)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // Full overload that the three-argument form delegates to.
  return isu.getElementos(def_cod,cam_id,idi_cod, ind_cad);
 }


 /*
  * Forma de invocación:
  * def_cod: código de la tabla a consultar
  * clave: un valor de referencia
  * cam_id: campo a obtener partiendo de los datos obtenidos en la consulta
  */
 public Map getElementos(Integer idSesion, String def_cod, String clave, String cam_id)
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  // Single reference key variant; the clave parameter hides the bean field.
  return isu.getElementos(def_cod,clave,cam_id);
 }


  /**
   * Obtiene las entidades gestoras según el criterio de proximidad.
   * @param numeroDemandas
   * @param codigosPostales
   * @param municipios
   * @param tipoEg
   */
  public Map obtenerEEGGCriterioProximidad(Integer idSesion,int numeroDemandas,
		  List codigosPostales, List municipios, List tipoEg) throws RemoteException {
	 InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
	    // numeroDemandas and the three lists are passed as given to SrvServiciosAdm.
	    return new SrvServiciosAdm(null,isu,ctx).obtenerEEGGCriterioProximidad(numeroDemandas, codigosPostales, municipios, tipoEg);
	  }catch(Exception e){myLog.error("::obtenerEEGGCriterioProximidad::",e);throw new RemoteException(e.getMessage());}
  }

 // Obtiene las EG de la zona teniendo en cuenta el tipo de zona
public Map obtenerEGZonaTipo(Integer idSesion,String cod_pos_mun, String mod, boolean cenCol,String tipZona) throws RemoteException {
 InterfaceSesionUsuario isu = validarUsuario(idSesion);
  try{
   // The postal code or municipality, mod, cenCol and the zone type go through in order.
   return new SrvServiciosAdm(null,isu,ctx).obtenerEGZonaTipo(cod_pos_mun, mod, cenCol, tipZona);
  }catch(Exception e){myLog.error("::obtenerEGZonaTipo::",e);throw new RemoteException(e.getMessage());}
}

 public Map consultaDatosEntidadGestora( Integer idSesion, String etgCod ) throws RemoteException
  {
  InterfaceSesionUsuario isu = validarUsuario( idSesion );
   try
    {
     // Looks up one management entity by etgCod through SrvServiciosAdm.
     return new SrvServiciosAdm( null , isu , ctx ).consultaDatosEntidadGestora( etgCod );
    }
  catch( Exception e )
   {
    myLog.error( "::consultaDatosEntidadGestora::" , e );
    throw new RemoteException( e.getMessage() );
   }
  }

 public Map insertarColectivoSinRestricciones(Integer idSesion,String perCod, String tipDoc, String numDoc,
                                              String ctrDoc, String colectivo, String fecha)throws RemoteException{
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		// Failures are logged under ::insertarColectivo::.
		return new SrvServiciosDem(null,isu,ctx).insertarColectivoSinRestricciones(perCod, tipDoc, numDoc, ctrDoc,colectivo,fecha);
	  }catch(Exception e){myLog.error("::insertarColectivo::",e);throw new RemoteException(e.getMessage());}
 }

 public Map borrarColectivoSinRestricciones( Integer iIdSessio,
                                             String szPerCod,
                                             String szPerTipDoc,
                                             String szPerNumDoc,
                                             String szPerLetDoc,
                                             String szColCod )
  throws RemoteException
 {
   InterfaceSesionUsuario isu = validarUsuario(iIdSessio);
	  try{
		// The person identity and the colectivo code go to the service in their given order.
		return new SrvServiciosDem(null,isu,ctx).borrarColectivoSinRestricciones( szPerCod,
                                                                            szPerTipDoc,
                                                                            szPerNumDoc,
                                                                            szPerLetDoc,
                                                                            szColCod );
	  }catch(Exception e){myLog.error("::borrarColectivoSinRestricciones::",e);throw new RemoteException(e.getMessage());}
 }




   /**
    * Enviar un PIN del demandante
    * Primero se consulta el mail, luego se consulta el PIN y luego se envía.
    * @param idSesion
    * @param datosServicio
    * @return Map
    * @throws RemoteException
    */
   public Map enviarPinPorMailAlDemandante(Integer idSesion, Map datosServicio) throws RemoteException{
     try{
       // oRes starts empty and is replaced by whichever result ends the flow: lookup errors, PIN
       // errors, the send result, or the mismatch error built below.
       Map oRes = new HashMap();

       // Each helper called here validates the session again. A successful run therefore validates
       // it three times: in the mail lookup, the PIN lookup and the send.
       Map mConsMailPfs = consultarDireccionMail(
               idSesion,
               (String)datosServicio.get("CAM_PFS_COD"),
               (String)datosServicio.get("CAM_PFS_TIP_DOC"),
               (String)datosServicio.get("CAM_PFS_NUM_DOC"),
               (String)datosServicio.get("CAM_PFS_LET_DOC"),
               (String)datosServicio.get("CAM_PFS_COR_ELE"));
       myLog.info("gestion errores de consultarDireccionMail: "+ mConsMailPfs);
       // A non-empty ERRORES map from the mail lookup ends the flow, and that lookup result is
       // returned as is.
       if (mConsMailPfs.get("ERRORES") != null && !((Map)mConsMailPfs.get("ERRORES")).isEmpty()) oRes = mConsMailPfs;
       else{
         // el email introducido por el usuario debe coincidir con el consultado
         if (((String)datosServicio.get("CAM_PFS_COR_ELE")).equalsIgnoreCase((String)mConsMailPfs.get("CAM_PFS_COR_ELE"))){
           // The PIN is looked up with the identity fields returned by the mail lookup, but with
           // the mail address the caller sent.
           Map mPin = consultarPin(
                   idSesion,
                   (String)mConsMailPfs.get("CAM_PFS_COD"),
                   (String)mConsMailPfs.get("CAM_PFS_TIP_DOC"),
                   (String)mConsMailPfs.get("CAM_PFS_NUM_DOC"),
                   (String)mConsMailPfs.get("CAM_PFS_LET_DOC"),
                   (String)datosServicio.get("CAM_PFS_COR_ELE"));
           myLog.info("gestion errores de consultarPin: "+ mPin.get("ERRORES"));
           // A non-empty ERRORES from the PIN lookup replaces the result with that map, so the
           // caller receives the PIN lookup's errors.
           if (mPin.get("ERRORES") != null && !((Map)mPin.get("ERRORES")).isEmpty()) {
            oRes.remove("CAM_CCAA_DEM_PIN");
            oRes = mPin;
           }else{
             // The PIN string is taken from the lookup under CAM_CCAA_DEM_PIN.
             String sPin = (String)mPin.get("CAM_CCAA_DEM_PIN");
             // The send uses the looked-up person code, document type, letter and mail, but the
             // document number from the caller's map.
             oRes = enviarPinPerMail(idSesion, mConsMailPfs,
               (String)mConsMailPfs.get("CAM_PFS_COD"),
               (String)mConsMailPfs.get("CAM_PFS_TIP_DOC"),
               (String)datosServicio.get("CAM_PFS_NUM_DOC"),
               (String)mConsMailPfs.get("CAM_PFS_LET_DOC"),
               (String)mConsMailPfs.get("CAM_PFS_COR_ELE"),
               sPin);
             // An empty ERRORES is removed from the send result, so a successful send returns a map
             // with no ERRORES key at all; a failed send keeps its errors.
             if (!UtilsServicios.hayErrores(oRes)) oRes.remove("ERRORES");
             myLog.info("acabado enviar Pin: "+ oRes);
           }
         }else{
           myLog.info("habrï¿½ que devolver un oRes con un error especï¿½fico COJERLO DE validaciï¿½nMailPFS: "+ oRes);
           // The mail mismatch is reported with a nested structure: the result's ERRORES holds a
           // map whose ERRORES is the list [ERISE0035] and whose ERRORES_TRADUCCION holds the
           // translated texts.
           List lstCodErr = new ArrayList();
           lstCodErr.add("ERISE0035");
           HashMap mErr = new HashMap();
           mErr.put("ERRORES",lstCodErr);
           Map retorno = new HashMap();
           retorno.put("ERRORES",mErr);
           ArrayList lErrTrad = new ArrayList();
           // Translation needs a session, so validarUsuario is called once more here.
           lErrTrad.addAll(UtilsServicios.traduceErrores(lstCodErr,validarUsuario(idSesion)));
           mErr.put("ERRORES_TRADUCCION",lErrTrad);
           oRes =  retorno;
         }
         myLog.info("Fin: "+ oRes);
       }  // fin else
       // The three success or error paths all return through here; any exception instead goes to
       // the catch and becomes a RemoteException.
       return oRes;
     }catch(Exception e){myLog.error("::enviarPinPorMailAlDemandante::", e);throw new RemoteException(e.getMessage());}
  }

  /**
   * Consultar mail asociado a la demanda
   * @param idSesion
   * @param perCod
   * @param tipusDoc
   * @param numDoc
   * @param letDoc
   * @param dirMail
   * @throws RemoteException
   */
  private Map consultarDireccionMail(Integer idSesion, String perCod, String tipusDoc, String numDoc,
                                     String letDoc, String dirMail) throws RemoteException {
	  // Private helper; it validates the session itself and calls the service's
	  // consultarDireccioMail.
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		return new SrvServiciosDem(null,isu,ctx).consultarDireccioMail(perCod, tipusDoc, numDoc, letDoc,dirMail);
	  }catch(Exception e){myLog.error("::consultarDireccionMail::",e);throw new RemoteException(e.getMessage());}
  }

  private Map consultarPin(Integer idSesion, String perCod, String tipusDoc, String numDoc,
                                     String letDoc, String dirMail) throws RemoteException {
	  // Private PIN lookup by identity fields; the public overload below takes a map instead.
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		return new SrvServiciosDem(null,isu,ctx).consultarPin(perCod, tipusDoc, numDoc, letDoc,dirMail);
	  }catch(Exception e){myLog.error("::consultarPin::",e);throw new RemoteException(e.getMessage());}
  }

  public Map consultarPin(Integer idSesion, Map datosServicio) throws RemoteException {
	  // Public PIN lookup that forwards the whole datosServicio map.
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		return new SrvServiciosDem(null,isu,ctx).consultarPin(datosServicio);
	  }catch(Exception e){myLog.error("::consultarPin::",e);throw new RemoteException(e.getMessage());}
  }

  private Map enviarPinPerMail(Integer idSesion, Map mConsPfs, String perCod, String tipusDoc, String numDoc,
                                     String letDoc, String dirMail, String pin) throws RemoteException {
	  // Private helper that passes the consulted person map along with the separate fields and the
	  // PIN.
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		return new SrvServiciosDem(null,isu,ctx).enviarPinPerMail(mConsPfs, perCod, tipusDoc, numDoc, letDoc, dirMail, pin);
	  }catch(Exception e){myLog.error("::enviarPinPerMail::",e);throw new RemoteException(e.getMessage());}
  }


  public Map actualitzacioPin(Integer idSesion, Map idDem, String Pin ) throws RemoteException {
	   InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		   // Passes idSesion and the session itself to the service as well. Failures are logged
		   // under ::insertarColectivo::.
		   if(isu!=null)return new SrvServiciosDem(null,isu,ctx).actualitzacioPin(idSesion,isu,idDem,Pin);
		   else return new HashMap();
	  }catch(Exception e){myLog.error("::insertarColectivo::",e);throw new RemoteException(e.getMessage());}
  }


  public Map insertarFormacionOcupacional(Integer idSesion,String perCod, String focId)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
		   // Utilizando mdadesDem como mapa con informacion de la demanda
		   Map mdadesDem = new SrvServiciosDem(null,isu,ctx).consultaDem(perCod);
		   // ERRORES is read as a Map and must be present. A non-empty one stops here, and the
		   // demand query result is returned without inserting anything.
		   if (!((Map)mdadesDem.get("ERRORES")).isEmpty()) return mdadesDem;  // Los errores siempre deben llegar al cliente
		   // A second SrvServiciosDem is built for the insert and receives the full queried demand
		   // map with focId.
		   return new SrvServiciosDem(null,isu,ctx).insertarFormacionOcupacional(mdadesDem, focId);
		  }catch(Exception e){myLog.error("::insertarFormacionOcupacional::",e);throw new RemoteException(e.getMessage());}
  }

  public Map insertarServicio(Integer idSesion, Map datosServicio)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		  myLog.info("EJBServiciosEJB datosServicios: "+ datosServicio);
		  // The stored service is looked up first, with the flag set to false.
		  Map MapServ = new SrvServiciosDem(null,isu,ctx).consultaServicioPorID(datosServicio, false);
		  // As in insertarFormacionOcupacional, ERRORES must be present; a non-empty one returns
		  // the lookup result without inserting.
		  if (!((Map)MapServ.get("ERRORES")).isEmpty()) return MapServ;
		  // The caller's document fields are copied into the looked-up map under the same
		  // CAM_PFS_* keys, overwriting any values the lookup put there, before the insert.
		  MapServ.put("CAM_PFS_TIP_DOC", datosServicio.get("CAM_PFS_TIP_DOC"));
		  MapServ.put("CAM_PFS_NUM_DOC", datosServicio.get("CAM_PFS_NUM_DOC"));
		  MapServ.put("CAM_PFS_LET_DOC", datosServicio.get("CAM_PFS_LET_DOC"));
		  return new SrvServiciosDem(null,isu,ctx).insertarServicio(MapServ);
	  }catch(Exception e){myLog.error("::InsertarServicio::",e);throw new RemoteException(e.getMessage());}
  }



  public Map anularSolicitudServei(Integer idSesion, Map datosServicio)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// The three anulacion methods share anulacioServeiFase and differ only in the phase
			// argument: "4" here, "3" for the offer, and "1" for the realisation.
			return new SrvServiciosDem(null,isu,ctx).anulacioServeiFase(datosServicio, "4");
		  }catch(Exception e){myLog.error("::anularSolicitudServei::",e);throw new RemoteException(e.getMessage());}
 }



  public Map anularOferimentServei(Integer idSesion, Map datosServicio)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Phase argument "3".
			return new SrvServiciosDem(null,isu,ctx).anulacioServeiFase(datosServicio, "3");
		  }catch(Exception e){myLog.error("::anularOferimentServei::",e);throw new RemoteException(e.getMessage());}
  }


  public Map anularRealitzacioServei(Integer idSesion, Map datosServicio)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Phase argument "1".
			return new SrvServiciosDem(null,isu,ctx).anulacioServeiFase(datosServicio, "1");
		  }catch(Exception e){myLog.error("::anularRealitzacioServei::",e);throw new RemoteException(e.getMessage());}
  }



 public Map modificarServeiPerID(Integer idSesion, Map datosServicio)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Map passed whole; the Galileu variant below calls a separate service method.
			return new SrvServiciosDem(null,isu,ctx).modificarServeiPerID(datosServicio);
		  }catch(Exception e){myLog.error("::modificarServeiPerID::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificarServeiPerIDGalileu(Integer idSesion, Map datosServicio)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Calls modificarServeiPerIDGalileu on the service.
			return new SrvServiciosDem(null,isu,ctx).modificarServeiPerIDGalileu(datosServicio);
		  }catch(Exception e){myLog.error("::modificarServeiPerIDGalileu::",e);throw new RemoteException(e.getMessage());}
 }

 public Map certificadoIntegradoWeb(Integer idSesion,  Map peticion)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
	  try{
		   // Failures are logged under ::insertarColectivo::.
		   return new SrvServiciosDem(null,isu,ctx).certificadoIntegradoWeb(peticion);
	  }catch(Exception e){myLog.error("::insertarColectivo::",e);throw new RemoteException(e.getMessage());}
 }

 public Map insertarOfertaDemandaRemot(Integer idSesion,String idCan)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Takes only the candidate id string and calls insOfeDemRemot.
			return new SrvServiciosCan(null,isu,ctx).insOfeDemRemot(idCan);
		  }catch(Exception e){myLog.error("::insertarOfertaDemandaRemot::",e);throw new RemoteException(e.getMessage());}
 }

 public Map insertarOfertaDemandaLocal(Integer idSesion,Map idDemOfe)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Map-based local variant calling insOfeDemLocal.
			return new SrvServiciosCan(null,isu,ctx).insOfeDemLocal(idDemOfe);
		  }catch(Exception e){myLog.error("::insertarOfertaDemandaLocal::",e);throw new RemoteException(e.getMessage());}
 }


 public Map validarAgrupacionPFS(Integer idSesion,Map datosAgrupacion)throws RemoteException{
     InterfaceSesionUsuario isu = validarUsuario(idSesion);
     try{
       // Checks a grouping through SrvServiciosPfs; agrupacionPFS below performs it with the same
       // map shape.
       return new SrvServiciosPfs(null,isu,ctx).validarAgrupacionPFS(datosAgrupacion);
     }catch(Exception e){myLog.error("::validarAgrupacionPFS::",e);throw new RemoteException(e.getMessage());}
 }


 public Map agrupacionPFS(Integer idSesion,Map datosAgrupacion)throws RemoteException{
     InterfaceSesionUsuario isu = validarUsuario(idSesion);
     try{
       // Forwarded to agrupacionPFS on SrvServiciosPfs.
       return new SrvServiciosPfs(null,isu,ctx).agrupacionPFS(datosAgrupacion);
     }catch(Exception e){myLog.error("::agrupacionPFS::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultarAgrupacionPFS(Integer idSesion,Map datosAgrupacion)throws RemoteException{
     InterfaceSesionUsuario isu = validarUsuario(idSesion);
     try{
       // Logged under ::contultarAgrupacionPFS::, a tag also used by anularAgrupacionPFS and
       // desbloquearAgrupacionPFS.
       return new SrvServiciosPfs(null,isu,ctx).consultarAgrupacionPFS(datosAgrupacion);
     }catch(Exception e){myLog.error("::contultarAgrupacionPFS::",e);throw new RemoteException(e.getMessage());}
 }


 public Map anularAgrupacionPFS(Integer idSesion,Map datosAgrupacion)throws RemoteException{
     InterfaceSesionUsuario isu = validarUsuario(idSesion);
     try{
       // Logged under the consultation tag ::contultarAgrupacionPFS::.
       return new SrvServiciosPfs(null,isu,ctx).anularAgrupacionPFS(datosAgrupacion);
     }catch(Exception e){myLog.error("::contultarAgrupacionPFS::",e);throw new RemoteException(e.getMessage());}
 }


 public Map desbloquearAgrupacionPFS(Integer idSesion,Map datosAgrupacion)throws RemoteException{
     InterfaceSesionUsuario isu = validarUsuario(idSesion);
     try{
       // Logged under the consultation tag ::contultarAgrupacionPFS::.
       return new SrvServiciosPfs(null,isu,ctx).desbloquearAgrupacionPFS(datosAgrupacion);
     }catch(Exception e){myLog.error("::contultarAgrupacionPFS::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificarAgrupacionPFS(Integer idSesion,Map datosAgrupacion)throws RemoteException{
     InterfaceSesionUsuario isu = validarUsuario(idSesion);
     try{
       // Forwarded whole to modificarAgrupacionPFS.
       return new SrvServiciosPfs(null,isu,ctx).modificarAgrupacionPFS(datosAgrupacion);
     }catch(Exception e){myLog.error("::modificarAgrupacionPFS::",e);throw new RemoteException(e.getMessage());}
 }

 public Map consultaHistorialsProtegits(Integer idSesion,Map dades)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Failures are logged under ::modificarAgrupacionPFS::.
			return new SrvServiciosPfs(null,isu,ctx).consultaHistorialsProtegits(dades);
		  }catch(Exception e){myLog.error("::modificarAgrupacionPFS::",e);throw new RemoteException(e.getMessage());}
 }

 public Map consultaDadesPersonalsBasiques(Integer idSessio, String szPerCod, String szPerTipDoc,
                                           String szPerNumDoc, String szPerLetDoc, String szDataConsulta)
  throws RemoteException
 {
	  InterfaceSesionUsuario isu = validarUsuario(idSessio);
		  try{
			// szDataConsulta is forwarded as a string after the identity values.
			return new SrvServiciosDem(null,isu,ctx).consultaDadesPersonalsBasiques(szPerCod, szPerTipDoc, szPerNumDoc, szPerLetDoc, szDataConsulta);
		  }catch(Exception e){myLog.error("::consultaDadesPersonalsBasiques::",e);throw new RemoteException(e.getMessage());}
 }


  public Map anotarServicioRecibidoPorID(Integer idSessio, Map data)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSessio);
		  try{
			// Per-id variant of anotarServicioRecibido.
			return new SrvServiciosDem(null,isu,ctx).anotarServicioRecibidoPorID(data);
		  }catch(Exception e){myLog.error("::anotarServicioRecibidoPorID::",e);throw new RemoteException(e.getMessage());}
 }


 public Map anotarServicioRecibidoPorIDUsr(Integer idSessio, Map data)throws RemoteException{
   InterfaceSesionUsuario isu = validarUsuario(idSessio);
   try{
     // Adds the bean's modulo and proceso.
     return new SrvServiciosDem(null,isu,ctx).anotarServicioRecibidoPorIDUsr(data,modulo,proceso);
   }catch(Exception e){myLog.error("::anotarServicioRecibidoPorIDUsr::",e);throw new RemoteException(e.getMessage());}
 }




  public Map certificatDONO(Integer idSessio,String szPerCod, String szPerTipDoc, String szPerNumDoc,
			                 String szPerLetDoc, String szDataConsulta)throws RemoteException{
  	InterfaceSesionUsuario isu = validarUsuario(idSessio);
  	// The service object is built before the try here, so a failure in its constructor is not
  	// logged by this method.
  	SrvServiciosDem srvServiciosDem = new SrvServiciosDem(null,isu,ctx);
		  try{
			return srvServiciosDem.certificatDONO(szPerCod, szPerTipDoc, szPerNumDoc, szPerLetDoc, szDataConsulta);
		  }catch(Exception e){myLog.error("::certificatDONO::",e);throw new RemoteException(e.getMessage());}
 }


 public Map esborrarFormacioOcupacionalDemanda(Integer idSessio, String szPerCod, String szPerTipDoc,
                                               String szPerNumDoc, String szPerLetDoc, String szTipusFormacio,
                                               String szAreaConeixements, String szFamiliaProfessional,
                                               String szEspecialitatFormativa)
  throws RemoteException
 {
	  InterfaceSesionUsuario isu = validarUsuario(idSessio);
		  try{

			// The identity values and the four training descriptors are forwarded in their given
			// order.
			return new SrvServiciosDem(null,isu,ctx).esborrarFormacioOcupacionalDemanda(
                                                                                   szPerCod, szPerTipDoc, szPerNumDoc,
                                                                                   szPerLetDoc, szTipusFormacio,
                                                                                   szAreaConeixements,
                                                                                   szFamiliaProfessional,
                                                                                   szEspecialitatFormativa
                                                                                   );
		  }catch(Exception e){myLog.error("::esborrarFormacioOcupacionalDemanda::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultarDadesCandidat( Integer idSessio, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc,
                                    String szCodAut, String szOfeAno, String szNumSec)
  throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSessio);
	  try{
		// Candidate lookup by document fields plus the offer key triple, through SrvServiciosCan.
		return new SrvServiciosCan(null,isu,ctx).consDadesCandidat(szPerTipDoc, szPerNumDoc, szPerLetDoc, szCodAut,
                                                               szOfeAno, szNumSec);
	  }catch(Exception e){myLog.error("::consultarDadesCandidat::",e);throw new RemoteException(e.getMessage());}
 }


 public Map gestioResSelCartaPres(Integer idSessio, String szPerTipDoc, String szPerNumDoc, String szPerLetDoc,
                                  String szCodAut, String szOfeAno, String szNumSec,String szResSel,String szComentari,
                                  String szDataSel,String szResCarta,String szDataDevolucio)throws RemoteException{
   InterfaceSesionUsuario isu = validarUsuario(idSessio);
   try{
     // All eleven string arguments are forwarded in order to
     // gestioResultatSeleccioCartaPresentacio.
     return new SrvServiciosCan(null,isu,ctx).gestioResultatSeleccioCartaPresentacio(szPerTipDoc, szPerNumDoc,
             szPerLetDoc,szCodAut,szOfeAno,szNumSec,szResSel,szComentari,szDataSel,szResCarta,szDataDevolucio);
   }catch(Exception e){myLog.error("::gestioResSelCartaPres::",e);throw new RemoteException(e.getMessage());}
 }


 public Map altaCandidato( Integer idSesion, Map peticion )
  throws RemoteException
 {

  InterfaceSesionUsuario isu = validarUsuario(idSesion);

  try {
   // isu.getProceso() returns what validarUsuario just stored from the proceso field, so it
   // matches the bean's current proceso.
   return new SrvServiciosCan( null , isu , ctx ).altaCandidato( isu.getProceso() , peticion );
  }
  catch( Exception e )
  {
   myLog.error( "::altaCandidato::" , e );
   throw new RemoteException( e.getMessage() );
  }
 }


 public Map consultaOfertaDemadnaPorDemandante( Integer idSesion, Map peticion )
  throws RemoteException
 {
  InterfaceSesionUsuario isu = validarUsuario(idSesion);
  try {
   // Forwarded whole to SrvServiciosCan.
   return new SrvServiciosCan( null , isu , ctx ).consultaOfertaDemadnaPorDemandante( peticion );
  }
  catch( Exception e )
  {
   myLog.error( "::consultaOfertaDemadnaPorDemandante::" , e );
   throw new RemoteException( e.getMessage() );
  }
 }


 public Map consultaCoordinadoresSEPEe(Integer idSessio, String CACod, String numBuffer)throws RemoteException{

	  InterfaceSesionUsuario isu = validarUsuario(idSessio);
	  try{
				  // Failures are logged under ::obtenerEEGGCriterioProximidad::.
				  return new SrvServiciosAdm(null,isu,ctx).consultaCoordinadoresEnSEPEe(CACod,numBuffer);
	  }catch(Exception e){myLog.error("::obtenerEEGGCriterioProximidad::",e);throw new RemoteException(e.getMessage());}
      }


 public Map consultaFitxerEspecialitats(Integer idSesion,String defcod, String dataDesde, String tipReg)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
			  try{
				// The service method name is fitxerEspecialitats; the three string arguments keep
				// their order.
				return new SrvServiciosAdm(null,isu,ctx).fitxerEspecialitats(defcod, dataDesde, tipReg);
			  }catch(Exception e){myLog.error("::consultaFitxerEspecialitats::",e);throw new RemoteException(e.getMessage());}
  }

 public Map consultarCtCnvAgn(Integer idSesion,Map datos)throws RemoteException{
    InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// The datos map goes to SrvServiciosAdm unchanged.
			return new SrvServiciosAdm(null,isu,ctx).consultarCtCnvAgn(datos);
		  }catch(Exception e){myLog.error("::consultarCtCnvAgn::",e);throw new RemoteException(e.getMessage());}
 }
  public Map consultarServAccConv(Integer idSesion,Map datos)throws RemoteException{
    InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Failures are logged under ::consultarCtCnvAgn::, the tag of the method above.
			return new SrvServiciosAdm(null,isu,ctx).consultarServAccConv(datos);
		  }catch(Exception e){myLog.error("::consultarCtCnvAgn::",e);throw new RemoteException(e.getMessage());}
 }

  public Map consultarDemandesPerConveni(Integer idSesion,Map datos)throws RemoteException{
    InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Forwarded whole to SrvServiciosAdm.
			return new SrvServiciosAdm(null,isu,ctx).consultarDemandesPerConveni(datos);
		  }catch(Exception e){myLog.error("::consultarDemandesPerConveni::",e);throw new RemoteException(e.getMessage());}
 }

 public Map consultarOfertaDemanda(Integer idSessio, String perCod, String szPerTipDoc,
                                     String szPerNumDoc, String szPerLetDoc, String szFecIni,
                                     String szFecFi, String tipoOferta)
  throws RemoteException
 {
	  InterfaceSesionUsuario isu = validarUsuario(idSessio);

		  try{
			// The identity values, the start and end dates and tipoOferta are forwarded in order.
			return new SrvServiciosDem(null,isu,ctx).consultarOfertaDemanda(perCod, szPerTipDoc,
                                                                      szPerNumDoc, szPerLetDoc,
                                                                      szFecIni, szFecFi, tipoOferta);

		  }catch(Exception e){myLog.error("::consultarOfertaDemanda::",e);throw new RemoteException(e.getMessage());}
 }



 public Map consultaHistorialsRemot(Integer idSesion,Map data)throws RemoteException{
        // The full request map is written to the debug log before the session is validated.
        if (myLog.isDebugEnabled()) myLog.debug("consultaHistorialsRemot (Integer idSesion, Map data)::data "+ data);
		InterfaceSesionUsuario isu = validarUsuario(idSesion);

		  try{
			return new SrvServiciosDem(null,isu,ctx).consultaHistorialsRemot(data);
		  }catch(Exception e){myLog.error("::consultaHistorialsRemot::",e);throw new RemoteException(e.getMessage());}
 }


 public Map modificarIniciServei(Integer idSesion, Map datosServicio)throws RemoteException{
	  InterfaceSesionUsuario isu = validarUsuario(idSesion);
		  try{
			// Calls modificacioIniciServei on the service.
			return new SrvServiciosDem(null,isu,ctx).modificacioIniciServei(datosServicio);
		  }catch(Exception e){myLog.error("::modificarIniciServei::",e);throw new RemoteException(e.getMessage());}
 }


 /*
  * =========================================================================================================================
  * Información inicial del usuario cuando se conecta desde la aplicación remota
  * =========================================================================================================================
  */

 public void setModulo(String modulo) throws RemoteException {this.modulo = modulo;}
 /**
  * The three setters only store their value; it takes effect at the next validarUsuario, which
  * copies modulo, proceso and clave onto the session.
  */
 public void setProceso(String proceso) throws RemoteException {this.proceso = proceso;}
 public void setClave(String clave) throws RemoteException {this.clave = clave;}

 	public Map modificarServicioFaseUsr(Integer idSesion, Map peticion, String fase)throws RemoteException{
 		InterfaceSesionUsuario isu = validarUsuario(idSesion);
 		try{
 			// The caller chooses fase here, while the bean supplies modulo and proceso.
 			return new SrvServiciosDem(null,isu,ctx).modificarServicioFaseUsr(peticion, modulo, proceso, fase);
 		}catch(Exception e){myLog.error("::modificarCursServei::",e);throw new RemoteException(e.getMessage());}
 	}




	public Map modificarServeiSolicitat(Integer idSesion, Map datosNuevosServicio)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// Uses the same phase codes as the anulacion methods: "4" here, "3" for the offer, and
			// "1" for the realisation.
			return new SrvServiciosDem(null,isu,ctx).modificarServeiSegonsFase(datosNuevosServicio,"4");
		}catch(Exception e){myLog.error("::modificarCursServei::",e);throw new RemoteException(e.getMessage());}
	}

	public Map modificarServeiOfert(Integer idSesion, Map datosNuevosServicio)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// Phase code "3".
			return new SrvServiciosDem(null,isu,ctx).modificarServeiSegonsFase(datosNuevosServicio,"3");
		}catch(Exception e){myLog.error("::modificarCursServei::",e);throw new RemoteException(e.getMessage());}
	}

	public Map modificarServeiRealitzat(Integer idSesion, Map datosNuevosServicio)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// Phase code "1".
			return new SrvServiciosDem(null,isu,ctx).modificarServeiSegonsFase(datosNuevosServicio,"1");
		}catch(Exception e){myLog.error("::modificarCursServei::",e);throw new RemoteException(e.getMessage());}
	}

	public Map modificarCursOfert(Integer idSesion, Map datosNuevosServicio)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// Phase "3", matching the course call with null in modificarCursServei.
			return new SrvServiciosDem(null,isu,ctx).modificarCursAccioServei(datosNuevosServicio,"3");
		}catch(Exception e){myLog.error("::modificarCursServei::",e);throw new RemoteException(e.getMessage());}
	}

	public Map modificarCursRealitzat(Integer idSesion, Map datosNuevosServicio)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// Phase "1".
			return new SrvServiciosDem(null,isu,ctx).modificarCursAccioServei(datosNuevosServicio,"1");
		}catch(Exception e){myLog.error("::modificarCursServei::",e);throw new RemoteException(e.getMessage());}
	}



  public Map consultaDemCertProf(Integer idSesion,String per_cod, String cp_cod) throws RemoteException
  {
	InterfaceSesionUsuario isu = validarUsuario( idSesion );
	try
	{
	  // Lookup by person code and certificate code through SrvServiciosDem.
	  return new SrvServiciosDem(null,isu,ctx).consultaDemCertProf( per_cod , cp_cod );
	}
	catch( Exception e )
	{
	  myLog.error( "::consultaDemCertProf::" , e );
	  throw new RemoteException( e.getMessage() );
	}
  }



	public Map altaDemCertProf(Integer idSesion, Map peticion)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// The request map is forwarded whole.
			return new SrvServiciosDem(null,isu,ctx).altaDemCertProf(peticion);
		}catch(Exception e){myLog.error("::altaDemCertProf::",e);throw new RemoteException(e.getMessage());}
	}


	public Map modificacioDemCertProf(Integer idSesion, Map peticion)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// Modification counterpart of altaDemCertProf.
			return new SrvServiciosDem(null,isu,ctx).modificacioDemCertProf(peticion);
		}catch(Exception e){myLog.error("::modificacioDemCertProf::",e);throw new RemoteException(e.getMessage());}
	}

	public Map baixaDemCertProf(Integer idSesion, Map peticion)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// Removal counterpart of altaDemCertProf.
			return new SrvServiciosDem(null,isu,ctx).baixaDemCertProf(peticion);
		}catch(Exception e){myLog.error("::baixaDemCertProf::",e);throw new RemoteException(e.getMessage());}
	}


	public Map consultaDemUnitComp(Integer idSesion,String per_cod, String uc_cod) throws RemoteException
	 {
	 	InterfaceSesionUsuario isu = validarUsuario( idSesion );
	 	try
	 	{
	 	  // Same shape as consultaDemCertProf, keyed by uc_cod.
	 	  return new SrvServiciosDem(null,isu,ctx).consultaDemUnitComp( per_cod , uc_cod );
	 	}
	 	catch( Exception e )
	 	{
	 	  myLog.error( "::consultaDemUnitComp::" , e );
	 	  throw new RemoteException( e.getMessage() );
	 	}
	 }

	public Map altaDemUnitComp(Integer idSesion, Map peticion)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// The request map is forwarded whole.
			return new SrvServiciosDem(null,isu,ctx).altaDemUnitComp(peticion);
		}catch(Exception e){myLog.error("::altaDemUnitComp::",e);throw new RemoteException(e.getMessage());}
	}


	public Map modificacioDemUnitComp(Integer idSesion, Map peticion)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// Modification counterpart of altaDemUnitComp.
			return new SrvServiciosDem(null,isu,ctx).modificacioDemUnitComp(peticion);
		}catch(Exception e){myLog.error("::modificacioDemUnitComp::",e);throw new RemoteException(e.getMessage());}
	}

	public Map baixaDemUnitComp(Integer idSesion, Map peticion)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// Removal counterpart of altaDemUnitComp.
			return new SrvServiciosDem(null,isu,ctx).baixaDemUnitComp(peticion);
		}catch(Exception e){myLog.error("::baixaDemUnitComp::",e);throw new RemoteException(e.getMessage());}
	}






	public Map altaRelacioDemConvAC(Integer idSesion, Map peticion)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// Calls the service's _Remoto variant of the relation insert.
			return new SrvServiciosDem(null,isu,ctx).altaRelacioDemConveniAC_Remoto(peticion);
		}catch(Exception e){myLog.error("::altaRelacioDemConvAC::",e);throw new RemoteException(e.getMessage());}
	}


	public Map modificacioRelacioDemConvAC(Integer idSesion, Map peticion)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{

			// Calls the _Remoto modification variant.
			return new SrvServiciosDem(null,isu,ctx).modificacionRelacioDemConveniAC_Remoto(peticion);
		}catch(Exception e){myLog.error("::modificacioRelacioDemConvAC::",e);throw new RemoteException(e.getMessage());}
	}


	public Map obtenerIdPfsActualDesdeFecha(Integer idSesion, Map peticion)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// The public name differs from the service method, consultarIdPfsActualDesdeFecha.
			return new SrvServiciosPfs(null,isu,ctx).consultarIdPfsActualDesdeFecha(peticion);
		}catch(Exception e){myLog.error("::obtenerIdPfsActualDesdeFecha::",e);throw new RemoteException(e.getMessage());}
	}




	public Map consultarAgrupacioPerNum(Integer idSesion, Map peticion)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// The request map goes to SrvServiciosPfs unchanged.
			return new SrvServiciosPfs(null,isu,ctx).consultarAgrupacioPerNum(peticion);
		}catch(Exception e){myLog.error("::consultarAgrupacioPerNum::",e);throw new RemoteException(e.getMessage());}
	}




	public Map consultarVariacionIdPorFecha(Integer idSesion, Map peticion)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// The request map goes to SrvServiciosPfs unchanged.
			return new SrvServiciosPfs(null,isu,ctx).consultarVariacionIdPorFecha(peticion);
		}catch(Exception e){myLog.error("::consultarVariacionIdPorFecha::",e);throw new RemoteException(e.getMessage());}
	}




	public Map consultaRelacioDemConvAC(Integer idSesion, Map peticion)throws RemoteException{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// Calls the _Remoto query variant on SrvServiciosDem.
			return new SrvServiciosDem(null,isu,ctx).consultaRelacioDemConveniAC_Remoto(peticion);
		}catch(Exception e){myLog.error("::consultaRelacioDemConvAC::",e);throw new RemoteException(e.getMessage());}
	}


	public Map altaAutoPFS(Integer idSesion,Map datosPfs)throws RemoteException{
		try{
			// Validation is inside the try again in this group, so a failed session is logged a
			// second time under the method's tag.
			InterfaceSesionUsuario isu = validarUsuario(idSesion);
			return new SrvServiciosPfs(null,isu,ctx).altaAutoPFS(datosPfs);
		}catch(Exception e){myLog.error("::altaAutoPFS::",e);throw new RemoteException(e.getMessage());}
	}




   public Map modificacionAutoPFS(Integer idSesion,Map datosNuevosPfs, Map datosConsultaPfs, String indicadorNivelConsulta_01)throws RemoteException{
         try{
           InterfaceSesionUsuario isu = validarUsuario(idSesion);
           // Same arguments as modificacionPFS, sent to modificacionAutoPFS.
           return new SrvServiciosPfs(null,isu,ctx).modificacionAutoPFS(datosNuevosPfs, datosConsultaPfs, indicadorNivelConsulta_01);
         }catch(Exception e){myLog.error("::modificacionAutoPFS::",e);throw new RemoteException(e.getMessage());}
    }


	public Map solicitarDifusioEstatal(Integer idSesion, Map datos )throws RemoteException
	{
		try{
			InterfaceSesionUsuario isu = validarUsuario(idSesion);
			// The datos map is forwarded to SrvServiciosOfe.
			return new SrvServiciosOfe(null,isu,ctx).solicitarDifusioEstatal(datos);
		}catch(Exception e){myLog.error("::solicitarDifusioEstatal::",e);throw new RemoteException(e.getMessage());}
	}


   public Map  altaEplFeinaActiva(Integer idSesion,Map peticion)throws RemoteException{
	try{
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		// The request goes to SrvServiciosEpl.
		return new SrvServiciosEpl(null,isu,ctx).altaEplFeinaActiva(peticion);
	}catch(Exception e){myLog.error("::altaEplFeinaActiva::",e);throw new RemoteException(e.getMessage());}
	}


	public Map conclusionManualOfe(Integer idSesion,Map peticion)throws RemoteException{
		try{
			InterfaceSesionUsuario isu = validarUsuario(idSesion);
			// Map-based closing, distinct from conclusionManualOfePorError's string arguments.
			return new SrvServiciosOfe(null, isu, ctx).conclusionManualOfe(peticion);
		}catch(Exception e){myLog.error("::conclusionManualOfe::",e);throw new RemoteException(e.getMessage());}
	}




	public Map cargaOfertaFeinaActiva(Integer idSesion, Map peticion) throws RemoteException {
		InterfaceSesionUsuario isu = validarUsuario(idSesion);
		try{
			// Validation is outside the try here, unlike conclusionManualOfe above.
			return new SrvServiciosOfe(null,isu,ctx).cargaOfertaFeinaActiva(peticion);
		}catch(Exception e){myLog.error("::cargaOfertaFeinaActiva::",e);throw new RemoteException(e.getMessage());}
	}


	public Map modificarDadesItinerariActivitat(Integer idSesion, Map peticion) throws RemoteException {
         InterfaceSesionUsuario isu = validarUsuario(idSesion);
         try{
          if (myLog.isInfoEnabled()) myLog.info("modificarDadesItinerariActivitat ejbserv " );
         // Only the bean's proceso is added to the request.
         return new SrvServiciosDem(null,isu,ctx).modificarDadesItinerariActivitat(peticion,proceso);
         }catch(Exception e){myLog.error("::modificarDadesItinerariActivitat::",e);throw new RemoteException(e.getMessage());}
 }


 public Map<String, String> consultaQIndicadors(Integer idSesion, Map peticion)
     throws RemoteException {
         InterfaceSesionUsuario isu = validarUsuario(idSesion);
         try{
           if (myLog.isInfoEnabled()) myLog.info("consultaQIndicadors ejbserv " );
          // The public name differs from the service method, consultaCalculoQ.
          return new SrvServiciosDem(null,isu,ctx).consultaCalculoQ(peticion);
         }catch(Exception e){myLog.error("::consultaQIndicadors::",e);throw new RemoteException(e.getMessage());}
 }

 public Map consultaColectiuQ(Integer idSesion, String perCod,
				String szPerTipDoc, String szPerNumDoc, String szPerLetDoc)
			throws java.rmi.RemoteException {

	InterfaceSesionUsuario isu = validarUsuario(idSesion);
	try {
		// The identity values go to consultarColectiuQ in order.
		return new SrvServiciosDem(null, isu, ctx).consultarColectiuQ(perCod, szPerTipDoc,szPerNumDoc, szPerLetDoc);
	} catch (Exception e) {
		myLog.error("::consultaColectiuQ::", e);
		throw new java.rmi.RemoteException(e.getMessage());
	}
 }

 public Map modifDemQPrefs(Integer idSesion, Map peticion, Map datos) throws RemoteException {
			InterfaceSesionUsuario isu = validarUsuario(idSesion);
			try{
				// Failures are logged under ::consultaColectiuQ::.
				return new SrvServiciosDem(null,isu,ctx).modifDemQPrefs(peticion, datos);

			}catch(Exception e){myLog.error("::consultaColectiuQ::",e);throw new RemoteException(e.getMessage());}
 }


 public Map consultaHistorialCollectiuQ(Integer idSesion, Map peticion, String modulo, String proceso)
          throws RemoteException {

			InterfaceSesionUsuario isu = validarUsuario(idSesion);
		    try {
		        // modulo and proceso are parameters that hide the bean fields. The service gets
		        // the caller's values, while the session holds the field values.
		        return new SrvServiciosDem(null, isu,ctx).consultaHistorialCollectiuQ(peticion, modulo, proceso);
		    } catch (Exception e) {
		        myLog.error("::consultaHistorialCollectiusQ::", e);
		        throw new java.rmi.RemoteException(e.getMessage());
		    }
        }

 public Map consultaHistoricQuestionari(Integer idSesion, Map peticion, String modulo, String proceso)
          throws RemoteException {

			InterfaceSesionUsuario isu = validarUsuario(idSesion);
		    try {
		        // Also takes caller-supplied modulo and proceso; failures are logged under
		        // ::consultaHistorialCollectiusQ::.
		        return new SrvServiciosDem(null, isu,ctx).consultaHistoricQuestionari(peticion, modulo, proceso);
		    } catch (Exception e) {
		        myLog.error("::consultaHistorialCollectiusQ::", e);
		        throw new java.rmi.RemoteException(e.getMessage());
		    }
        }

 public Map modificarCompetenciaCerca(Integer idSesion, Map peticion, Map datos, String modulo, String proceso)throws RemoteException{
 			InterfaceSesionUsuario isu = validarUsuario(idSesion);
	 		try{
	 			// The caller's modulo and proceso hide the bean fields and are forwarded instead
	 			// of them.
	 			return new SrvServiciosDem(null,isu,ctx).modificarCompetenciaCerca(peticion, datos, modulo, proceso);
	 		}catch(Exception e){myLog.error("::modificarCompetenciaCerca::",e);throw new RemoteException(e.getMessage());}
    }


 public Map consultaDemIndiHistoricEnData(Integer idSession, Map peticion) throws java.rmi.RemoteException{
          InterfaceSesionUsuario isu = validarUsuario(idSession);
            try{

                // Calls consultaIndicadorsHistoricsEnData on the service.
                return new SrvServiciosDem(null,isu,ctx).consultaIndicadorsHistoricsEnData(peticion);

            }catch(Exception e){myLog.error("::consultaDemHistoricEnData::",e);throw new java.rmi.RemoteException(e.getMessage());}
 }


 public void auditoriaServExt(Integer idSesion, Map audInvoca, String origenConexion, String ipPublica, String ipPrivada) throws RemoteException,SQLException{
	  Connection con = null;
	  try{
	      	InterfaceSesionUsuario isu = validarUsuario(idSesion);
	      	// A JTA connection for the validated session is taken from UtilidadesDatos and handed
	      	// to the AuditoriaServExt singleton with the caller's origin and IP strings.
	      	con=UtilidadesDatos.getInstancia().getConnectionJTA(isu);
	      	AuditoriaServExt audSE = AuditoriaServExt.getInstancia();
	    	audSE.auditoriaServExt(con, audInvoca, origenConexion, ipPublica, ipPrivada);
	  }catch(Exception e){
		  myLog.error("::auitoriaServExt::",e);	throw new RemoteException(e.getMessage());
	  }finally{
		  // The connection is closed only if it was obtained; an SQLException from close
		  // propagates to the caller, which is why SQLException is declared.
		  if(con != null) con.close();
	  }
 }


public Map<String,Object> altaItinerariDemanda(Integer idSession, Map peticion) throws java.rmi.RemoteException{
	InterfaceSesionUsuario isu = validarUsuario(idSession);
	try{
	// Adds the bean's modulo and proceso to the itinerary request.
	return new SrvServiciosDem(null,isu,ctx).altaItineri(peticion,modulo,proceso);
	}catch(Exception e){myLog.error("::altaItinerariDemanda::",e); throw new java.rmi.RemoteException(e.getMessage());}
}


public Map<String,Object> modificarItinerariDemanda(Integer idSession, Map peticion) throws java.rmi.RemoteException{
	InterfaceSesionUsuario isu = validarUsuario(idSession);
	try{
	// Same modulo and proceso additions as altaItinerariDemanda.
	return new SrvServiciosDem(null,isu,ctx).modificarItineri(peticion,modulo,proceso);
	}catch(Exception e){myLog.error("::modificarItinerariDemanda::",e); throw new java.rmi.RemoteException(e.getMessage());}
}


public Map<String,Object> anularItinerariDemanda(Integer idSession, Map peticion) throws java.rmi.RemoteException{
	InterfaceSesionUsuario isu = validarUsuario(idSession);
	try{
	// Failures are logged under ::modificarItinerariDemanda::.
	return new SrvServiciosDem(null,isu,ctx).anularItineri(peticion,modulo,proceso);
	}catch(Exception e){myLog.error("::modificarItinerariDemanda::",e); throw new java.rmi.RemoteException(e.getMessage());}
}

public Map<String,Object> consultarItinerariDemanda(Integer idSession, Map peticion) throws java.rmi.RemoteException{
	InterfaceSesionUsuario isu = validarUsuario(idSession);
	try{
	// The query also receives the bean's modulo and proceso.
	return new SrvServiciosDem(null,isu,ctx).consultarItineraris(peticion,modulo,proceso);
	}catch(Exception e){myLog.error("::consultaItinerariDemanda::",e); throw new java.rmi.RemoteException(e.getMessage());}
}


public Map enviarDardoMail(Integer idSesion,String tipDoc, String numDoc, String ctrDoc)throws RemoteException{
   	try{
   		InterfaceSesionUsuario isu = validarUsuario(idSesion);
   		// Failures are logged under ::consultaPFS::, not under this method's name.
   		return new SrvServiciosDarde(null, isu, ctx).enviarDardoMail(tipDoc, numDoc, ctrDoc);
   	}catch(Exception e){myLog.error("::consultaPFS::",e);throw new RemoteException(e.getMessage());}
}




}
