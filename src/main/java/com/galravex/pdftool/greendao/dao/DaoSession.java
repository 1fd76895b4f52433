/*
 * Holds the greenDAO session for the PDF file table. The constructor clones the shared config and
 * gives the clone its own identity scope of the requested type. It then builds the single DAO on
 * that clone and registers it, so the base session's generic calls route PdfFileDaoBean entities
 * to it.
 */
package com.galravex.pdftool.greendao.dao;

import com.galravex.pdftool.bean.PdfFileDaoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pdfFileDaoBeanDaoConfig;

    private final PdfFileDaoBeanDao pdfFileDaoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloned because initIdentityScope changes the config; without the clone, sessions would
        // share one entity cache.
        pdfFileDaoBeanDaoConfig = daoConfigMap.get(PdfFileDaoBeanDao.class).clone();
        pdfFileDaoBeanDaoConfig.initIdentityScope(type);

        pdfFileDaoBeanDao = new PdfFileDaoBeanDao(pdfFileDaoBeanDaoConfig, this);

        registerDao(PdfFileDaoBean.class, pdfFileDaoBeanDao);
    }
    
    public void clear() {
        pdfFileDaoBeanDaoConfig.clearIdentityScope();
    }

    public PdfFileDaoBeanDao getPdfFileDaoBeanDao() {
        return pdfFileDaoBeanDao;
    }

}
