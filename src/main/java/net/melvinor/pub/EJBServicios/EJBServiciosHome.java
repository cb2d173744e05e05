/*
 * EJB home interface: clients call create() to obtain an EJBServicios remote reference.
 */
package net.melvinor.pub.EJBServicios;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface EJBServiciosHome extends EJBHome  {
  public EJBServicios create () throws CreateException, RemoteException;
}
