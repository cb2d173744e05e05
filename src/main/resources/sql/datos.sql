-- Seed data, loaded once into an empty database.

-- ===== issue 2: offices, users (password: SHA-256 hex of the login name), rights, states, errors =====
INSERT INTO EG (CAM_EG_ID, CAM_EG_COD, CAM_EG_COD_UAG, CAM_EG_ID_GEN, CAM_EG_TIP, CAM_EG_TIP_CEN, CAM_EG_NOM, CAM_EG_COD_POS, CAM_EG_MUN, CAM_EG_PRO, CAM_EG_CA, CAM_EG_COR_ELE)
  VALUES ('0801', 'OTG-BCN1', 'UAG08', '08', 'OT', 'P', 'Oficina de Treball Barcelona Centre', '08001', '080193', '08', '09', 'otg.bcn1@example.org');
INSERT INTO EG (CAM_EG_ID, CAM_EG_COD, CAM_EG_COD_UAG, CAM_EG_ID_GEN, CAM_EG_TIP, CAM_EG_TIP_CEN, CAM_EG_NOM, CAM_EG_COD_POS, CAM_EG_MUN, CAM_EG_PRO, CAM_EG_CA, CAM_EG_COR_ELE)
  VALUES ('1701', 'CC-GIR1', 'UAG17', '17', 'CC', 'C', 'Centre col.laborador Girona', '17001', '170792', '17', '09', 'cc.gir1@example.org');
INSERT INTO USU VALUES ('gestor', '0bd66e5612153f99a1a193e638fa154694de99912c0911c8e6a28dc120719e6b', 'Gestor de proves', '0801');
INSERT INTO USU VALUES ('consulta', 'a2e363fb1596b372d664fa81bf5fbbeb1aaab6e358df85c7973cc5ffbbe82248', 'Usuari de consulta', '1701');
INSERT INTO USU_DER VALUES ('gestor', 'ADM', 'CONSULTAR');
INSERT INTO USU_DER VALUES ('gestor', 'PFS', 'CONSULTAR');
INSERT INTO USU_DER VALUES ('gestor', 'PFS', 'MODIFICAR');
INSERT INTO USU_DER VALUES ('gestor', 'DEM', 'CONSULTAR');
INSERT INTO USU_DER VALUES ('gestor', 'DEM', 'MODIFICAR');
INSERT INTO USU_DER VALUES ('consulta', 'DEM', 'CONSULTAR');
INSERT INTO USU_DER VALUES ('consulta', 'PFS', 'CONSULTAR');
INSERT INTO ESTADO VALUES ('ON_LINE', 'S');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('ERRORES', 'ERADM0001', 'TEXTO', 'No tiene acceso a la funcion solicitada');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('ERRORES', 'ERADM0002', 'TEXTO', 'Falta un dato obligatorio');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('ERRORES', 'ERADM0292', 'TEXTO', 'El servicio no acepta peticiones');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('ERRORES', 'ERISE0035', 'TEXTO', 'El correo electronico no coincide con el registrado');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('ERRORES', 'ERPFS0001', 'TEXTO', 'La persona no existe');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('ERRORES', 'ERDEM0001', 'TEXTO', 'La demanda no existe');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('ERRORES', 'ERDEM0002', 'TEXTO', 'La demanda ha cambiado desde su consulta');
-- Administrative situation (A registered, S suspended, B closed) and labour situation (D not employed, O employed).
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_IDI_COD, CAM_TV_VALOR) VALUES ('SIT_ADM', 'A', 'DESCRIPCION', 1, 'Alta');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_IDI_COD, CAM_TV_VALOR) VALUES ('SIT_ADM', 'S', 'DESCRIPCION', 1, 'Suspendida');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_IDI_COD, CAM_TV_VALOR) VALUES ('SIT_ADM', 'B', 'DESCRIPCION', 1, 'Baja');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_IDI_COD, CAM_TV_VALOR) VALUES ('SIT_ADM', 'A', 'DESCRIPCION', 2, 'Alta');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_IDI_COD, CAM_TV_VALOR) VALUES ('SIT_ADM', 'S', 'DESCRIPCION', 2, 'Suspesa');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_IDI_COD, CAM_TV_VALOR) VALUES ('SIT_ADM', 'B', 'DESCRIPCION', 2, 'Baixa');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('SIT_LAB', 'D', 'DESCRIPCION', 'No ocupado');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('SIT_LAB', 'O', 'DESCRIPCION', 'Ocupado');
-- Municipalities by province (reference key) and by province and region (joined keys).
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CLAVE, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('MUNICIPIO', '080193', '08', 'NOMBRE', 'Barcelona');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CLAVE, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('MUNICIPIO', '081017', '08', 'NOMBRE', 'L''Hospitalet de Llobregat');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CLAVE, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('MUNICIPIO', '170792', '17', 'NOMBRE', 'Girona');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CLAVE, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('MUNICIPIO', '080193', '09,08', 'NOMBRE', 'Barcelona');

-- ===== shared by issues 3 to 11: persons with their demands =====
INSERT INTO PFS (CAM_PFS_COD, CAM_PFS_TIP_DOC, CAM_PFS_NUM_DOC, CAM_PFS_LET_DOC, CAM_PFS_NOM, CAM_PFS_AP1, CAM_PFS_AP2, CAM_PFS_FEC_NAC, CAM_PFS_SEX, CAM_PFS_COR_ELE, CAM_PFS_TEL, CAM_PFS_DIR, CAM_PFS_COD_POS, CAM_PFS_MUN)
  VALUES (1000, '01', '12345678', 'Z', 'Anna', 'Puig', 'Soler', DATE '1985-03-14', 'M', 'anna.puig@example.com', '600000001', 'C. Major 1', '08001', '080193');
INSERT INTO PFS (CAM_PFS_COD, CAM_PFS_TIP_DOC, CAM_PFS_NUM_DOC, CAM_PFS_LET_DOC, CAM_PFS_NOM, CAM_PFS_AP1, CAM_PFS_AP2, CAM_PFS_FEC_NAC, CAM_PFS_SEX, CAM_PFS_COR_ELE, CAM_PFS_TEL, CAM_PFS_DIR, CAM_PFS_COD_POS, CAM_PFS_MUN)
  VALUES (1001, '01', '87654321', 'X', 'Jordi', 'Vila', 'Roig', DATE '1979-11-02', 'H', 'jordi.vila@example.com', '600000002', 'Av. Diagonal 200', '08018', '080193');
INSERT INTO PFS (CAM_PFS_COD, CAM_PFS_TIP_DOC, CAM_PFS_NUM_DOC, CAM_PFS_LET_DOC, CAM_PFS_NOM, CAM_PFS_AP1, CAM_PFS_AP2, CAM_PFS_FEC_NAC, CAM_PFS_SEX, CAM_PFS_COR_ELE, CAM_PFS_TEL, CAM_PFS_DIR, CAM_PFS_COD_POS, CAM_PFS_MUN)
  VALUES (1002, '02', 'X1234567', 'L', 'Marta', 'Roca', 'Vidal', DATE '1992-06-21', 'M', 'marta.roca@example.com', '600000003', 'Pl. Independencia 3', '17001', '170792');
INSERT INTO DEM (CAM_PFS_COD, CAM_EG_ID, CAM_DEM_SIT_ADM, CAM_DEM_SIT_LAB, CAM_DEM_FEC_INS, CAM_DEM_FEC_ULT_REN, CAM_DEM_FEC_PRO_REN, CAM_DEM_MED_REN, CAM_DEM_AUT_CV, CAM_CCAA_DEM_PIN)
  VALUES (1000, '0801', 'A', 'D', DATE '2026-01-15', DATE '2026-10-15', DATE '2027-01-15', 'PR', 'S', '4321');
INSERT INTO DEM (CAM_PFS_COD, CAM_EG_ID, CAM_DEM_SIT_ADM, CAM_DEM_SIT_LAB, CAM_DEM_FEC_INS, CAM_DEM_FEC_ULT_REN, CAM_DEM_FEC_PRO_REN, CAM_DEM_MED_REN, CAM_DEM_AUT_CV, CAM_CCAA_DEM_PIN)
  VALUES (1001, '0801', 'A', 'O', DATE '2025-09-01', DATE '2026-09-01', DATE '2026-12-01', 'IN', 'N', '9876');
INSERT INTO DEM (CAM_PFS_COD, CAM_EG_ID, CAM_DEM_SIT_ADM, CAM_DEM_SIT_LAB, CAM_DEM_FEC_INS, CAM_DEM_FEC_ULT_REN, CAM_DEM_FEC_PRO_REN, CAM_DEM_MED_REN, CAM_DEM_AUT_CV, CAM_CCAA_DEM_PIN)
  VALUES (1002, '1701', 'S', 'D', DATE '2024-05-10', DATE '2026-08-10', DATE '2026-11-10', 'PR', 'N', '5555');

-- ===== issue 3: person records =====

-- ===== issue 4: demands =====

-- ===== issue 5: administration =====
INSERT INTO EG (CAM_EG_ID, CAM_EG_COD, CAM_EG_COD_UAG, CAM_EG_ID_GEN, CAM_EG_TIP, CAM_EG_TIP_CEN, CAM_EG_NOM, CAM_EG_COD_POS, CAM_EG_MUN, CAM_EG_PRO, CAM_EG_CA, CAM_EG_COR_ELE)
  VALUES ('0802', 'OTG-BCN2', 'UAG08', '08', 'OT', 'P', 'Oficina de Treball Barcelona Poblenou', '08018', '080193', '08', '09', 'otg.bcn2@example.org');
INSERT INTO EG (CAM_EG_ID, CAM_EG_COD, CAM_EG_COD_UAG, CAM_EG_ID_GEN, CAM_EG_TIP, CAM_EG_TIP_CEN, CAM_EG_NOM, CAM_EG_COD_POS, CAM_EG_MUN, CAM_EG_PRO, CAM_EG_CA, CAM_EG_COR_ELE)
  VALUES ('0811', 'OTG-HOS1', 'UAG08', '08', 'OT', 'P', 'Oficina de Treball L''Hospitalet', '08901', '081017', '08', '09', 'otg.hos1@example.org');
INSERT INTO GEO VALUES (4, '09', 'Catalunya', NULL), (3, '08', 'Barcelona', '09'), (3, '17', 'Girona', '09'), (2, '080193', 'Barcelona', '08'), (2, '081017', 'L''Hospitalet de Llobregat', '08'), (2, '170792', 'Girona', '17'), (1, '08001', NULL, '080193'), (1, '08018', NULL, '080193'), (1, '08901', NULL, '081017'), (1, '17001', NULL, '170792');
INSERT INTO EG_ZONA VALUES ('0801', 'DEM', 'CP', '08001'), ('0801', 'DEM', 'MU', '080193'), ('0801', 'OFE', 'MU', '080193'), ('0802', 'DEM', 'CP', '08018'), ('0811', 'DEM', 'MU', '081017'), ('0811', 'OFE', 'MU', '081017'), ('1701', 'DEM', 'MU', '170792'), ('1701', 'DEM', 'CP', '17001');
INSERT INTO EG_FES VALUES ('0801', DATE '2026-12-25'), ('0801', DATE '2026-12-26'), ('0801', DATE '2027-01-01'), ('0801', DATE '2027-01-06'), ('1701', DATE '2026-12-25'), ('1701', DATE '2027-01-01');
INSERT INTO COO VALUES (1, 'Coordinacio Barcelona', 'coord.bcn@example.org', '930000001', '09'), (2, 'Coordinacio Girona', 'coord.gir@example.org', '972000001', '09');
INSERT INTO ESP VALUES ('ESP_FORMATIVA', 'ADGD0108', 'Gestio comptable', DATE '2026-01-10', 'A'), ('ESP_FORMATIVA', 'IFCT0109', 'Seguretat informatica', DATE '2026-06-01', 'M'), ('ESP_FORMATIVA', 'HOTR0108', 'Operacions basiques de cuina', DATE '2026-07-15', 'B');
INSERT INTO CNV VALUES ('CNV-AGN-01', 'Conveni d''intermediacio 2026', 'AGN001', 'Agencia de colocacio Llobregat', DATE '2026-01-01', DATE '2026-12-31');
INSERT INTO CNV_CT VALUES ('CNV-AGN-01', 'CT01', 'Centre Hospitalet', '08901', '081017'), ('CNV-AGN-01', 'CT02', 'Centre Barcelona', '08018', '080193');
INSERT INTO CNV_SERV VALUES ('CNV-AGN-01', 'ORI01', 'S', 'Orientacio professional'), ('CNV-AGN-01', 'INT01', 'S', 'Intermediacio laboral'), ('CNV-AGN-01', 'ACC01', 'A', 'Taller de recerca de feina');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES ('PARAMETROS_FUNCIONALES', 'CA_PROPIA', 'VALOR', '09');
INSERT INTO TV (CAM_TV_DEF_COD, CAM_TV_CODIGO, CAM_TV_CAM_ID, CAM_TV_VALOR) VALUES
  ('ERRORES', 'ERADM0101', 'TEXTO', 'La tabla solicitada no existe'),
  ('ERRORES', 'ERADM0102', 'TEXTO', 'El parametro funcional no existe'),
  ('ERRORES', 'ERADM0103', 'TEXTO', 'El codigo geografico no existe'),
  ('ERRORES', 'ERADM0104', 'TEXTO', 'La entidad gestora no existe'),
  ('ERRORES', 'ERADM0105', 'TEXTO', 'Ninguna entidad gestora atiende la zona'),
  ('ERRORES', 'ERADM0106', 'TEXTO', 'El convenio no existe'),
  ('ERRORES', 'ERADM0107', 'TEXTO', 'El proceso solicitado no existe');

-- ===== issue 6: demand sections, collectives, training, Q =====

-- ===== issue 7: services of a demand =====

-- ===== issue 8: demand records =====

-- ===== issue 9: documents and messages =====

-- ===== issue 10: offers and candidates =====

-- ===== issue 11: employers and companies =====
