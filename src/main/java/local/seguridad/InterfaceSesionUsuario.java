package local.seguridad;

import java.util.List;
import java.util.Map;

/**
 * Session of a logged-in user: the user's row, its managing office (EG), its access rights, the
 * modulo/proceso/clave of the bean that serves it, and the code-table look-ups.
 */
public interface InterfaceSesionUsuario
{
    void putModulo(String modulo);
    void putProceso(String proceso);
    void putClave(String clave);
    String getModulo();
    String getProceso();

    String getCodigoUAGEntidadGestora();
    String getCodigoEntidadGestora();
    String getIdEntidadGestora();
    String getIdEntidadGestoraGenerica();
    String getIdUsuario();
    Map getDatosUsuario();
    String getTipoDeCentroEntidadGestora();
    String getTipoEntidadGestora();

    boolean esFuncionConAcceso(String modulo, String funcion);

    /** Value of field cam_id of entry codigo of table def_cod, under the joined reference keys. */
    String getElemento(String def_cod, List claves, String codigo, String cam_id);
    String getElemento(String def_cod, String codigo, String cam_id);
    String getElemento(String def_cod, String clave, String codigo, String cam_id);

    /** Map of code to value of field cam_id of table def_cod. */
    Map getElementos(String def_cod, List claves, String cam_id);
    Map getElementos(String def_cod, String cam_id, int idi_cod, String ind_cad);
    Map getElementos(String def_cod, String clave, String cam_id);
}
