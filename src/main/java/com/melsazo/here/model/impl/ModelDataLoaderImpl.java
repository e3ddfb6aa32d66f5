/*
 * Loads the static JSON configuration assets through the injected IAssetLoader, with paths taken
 * from ModelFilePaths and streams opened by ModelImplUtils. Single-file loaders return whatever
 * the asset loader returns, which is null on failure. Directory loaders walk one level of
 * subdirectories under their base directory. Filters are read from every file in each subdirectory
 * and kept only when visible, while effects and equalizer configs are read from the first file
 * listed and dropped when null. Effects are also dropped when not enabled.
 */
package com.melsazo.here.model.impl;

import com.melsazo.here.Log;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.here.model.interfaces.IAssetLoader;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ModelDataLoaderImpl implements IAppModel.IModelDataLoader {

    private static final String TAG = ModelDataLoaderImpl.class.getSimpleName();

    private final IAssetLoader mAssetLoader;

    @Inject
    public ModelDataLoaderImpl(IAssetLoader assetLoader) {
        mAssetLoader = assetLoader;
    }

    @Override
    public AppConfigImpl loadAppConfig() {
        String appConfigLoc = ModelFilePaths.getAppConfigPath();
        InputStream stream = ModelImplUtils.getInputStreamForAsset(appConfigLoc);
        return mAssetLoader.load(AppConfigImpl.class, stream);
    }

    @Override
    public List<FilterImpl> loadFilters() {
        String filterDirName = ModelFilePaths.getFilterDir();
        String[] subdirs = ModelImplUtils.getFilesInAssetDirectory(filterDirName);
        // The subdirectory count is only a starting capacity; one subdirectory may contribute any
        // number of filters.
        final List<FilterImpl> filters = new ArrayList<>(subdirs.length);
        for (String dir : subdirs) {
            String path = new File(filterDirName, dir).getPath();
            String[] files = ModelImplUtils.getFilesInAssetDirectory(path);
            for (String file : files) {
                try {
                    String filterPath = new File(path, file).getPath();
                    Log.d(TAG, "Loading filter at " + filterPath);
                    InputStream stream = ModelImplUtils.getInputStreamForAsset(filterPath);
                    FilterImpl filter = mAssetLoader.load(FilterImpl.class, stream);
                    // A filter that loads but is not visible is skipped silently, while a null
                    // result is raised as MyException so that it gets logged.
                    if (filter != null && filter.isVisible()) {
                        filters.add(filter);
                    } else if (filter == null) {
                        throw new MyException("Could not load file :" + filterPath);
                    }
                } catch (Exception e) {
                    if (e instanceof MyException) {
                        Log.e(TAG, e.toString());
                    } else {
                        Log.e(TAG, e.toString(), e);
                    }
                }
            }

        }
        return filters;
    }
    /**
     * This is used only to report a filter file that loaded as null.
     */
    public class MyException extends Exception {
        public MyException(String message) {
            super(message);
        }
    }

    @Override
    public List<EffectImpl> loadEffects() {
        String effectsDir = ModelFilePaths.getEffectDir();
        String[] subdirs = ModelImplUtils.getFilesInAssetDirectory(effectsDir);
        final List<EffectImpl> effects = new ArrayList<>(subdirs.length);
        for (String dir : subdirs) {
            String path = new File(effectsDir, dir).getPath();
            String[] files = ModelImplUtils.getFilesInAssetDirectory(path);
            String filePath = new File(path, files[0]).getPath(); // only the first file in the directory is read
            InputStream stream = ModelImplUtils.getInputStreamForAsset(filePath);
            EffectImpl effect = mAssetLoader.load(EffectImpl.class, stream);
            // A null or disabled effect is left out without logging here; load itself logs parse
            // failures.
            if (effect != null && effect.isEnabled()) {
                effects.add(effect);
            }
        }
        return effects;
    }

    @Override
    public List<FilterCategoryImpl> loadFilterCategories() {
        String filterCategoriesLoc = ModelFilePaths.getFilterCategoriesPath();
        InputStream stream = ModelImplUtils.getInputStreamForAsset(filterCategoriesLoc);
        // The JSON asset is a top-level array. Arrays.asList returns a fixed-size list backed by
        // that array, so add and remove throw UnsupportedOperationException.
        FilterCategoryImpl[] cats = mAssetLoader.load(FilterCategoryImpl[].class, stream);
        return Arrays.asList(cats);
    }

    @Override
    public List<ServiceImpl> loadServices() {
        String servicesLoc = ModelFilePaths.getServicesPath();
        InputStream stream = ModelImplUtils.getInputStreamForAsset(servicesLoc);
        ServiceImpl[] services = mAssetLoader.load(ServiceImpl[].class, stream);
        return Arrays.asList(services);
    }

    @Override
    public List<ServiceImpl> loadOtaServices() {
        String servicesLoc = ModelFilePaths.getOtaServicesPath();
        InputStream stream = ModelImplUtils.getInputStreamForAsset(servicesLoc);
        // This has the same shape as loadServices but reads the OTA services file.
        ServiceImpl[] services = mAssetLoader.load(ServiceImpl[].class, stream);
        return Arrays.asList(services);
    }

    @Override
    public DeviceConfig loadDeviceConfig() {
        String deviceConfigLoc = ModelFilePaths.getDeviceConfigPath();
        InputStream stream = ModelImplUtils.getInputStreamForAsset(deviceConfigLoc);
        return mAssetLoader.load(DeviceConfig.class, stream);
    }

    @Override
    public PLPTones loadPLPTones() {
        String plpTonesLoc = ModelFilePaths.getPlpTonesPath();
        InputStream stream = ModelImplUtils.getInputStreamForAsset(plpTonesLoc);
        return mAssetLoader.load(PLPTones.class, stream);
    }

    @Override
    public PLPToneGainRange loadPLPToneGainRange() {
        String plpToneGainLoc = ModelFilePaths.getPlpToneGainRange();
        InputStream stream = ModelImplUtils.getInputStreamForAsset(plpToneGainLoc);
        return mAssetLoader.load(PLPToneGainRange.class, stream);
    }

    @Override
    public List<EqualizerConfig> loadEqualizerConfig() {
        String equalizerConfigDirName = ModelFilePaths.getEqualizerConfigsDir();
        String[] subdirs = ModelImplUtils.getFilesInAssetDirectory(equalizerConfigDirName);
        final List<EqualizerConfig> configs = new ArrayList<>(subdirs.length);
        for (String dir : subdirs) {
            String path = new File(equalizerConfigDirName, dir).getPath();
            String[] files = ModelImplUtils.getFilesInAssetDirectory(path);
            String filePath = new File(path, files[0]).getPath(); // only the first file in the directory is read
            InputStream stream = ModelImplUtils.getInputStreamForAsset(filePath);
            EqualizerConfig equalizerConfig = mAssetLoader.load(EqualizerConfig.class, stream);
            // An equalizer config that fails to load is dropped, so the result may have fewer
            // entries than there are subdirectories.
            if (equalizerConfig != null) {
                configs.add(equalizerConfig);
            }
        }
        return configs;
    }

    @Override
    public List<BiquadFilterGroup> loadComponentSuppressions() {
        String componentSuppressionsLoc = ModelFilePaths.getComponentSuppressionsPath();
        InputStream stream = ModelImplUtils.getInputStreamForAsset(componentSuppressionsLoc);
        // Here the whole catalogue of biquad filter groups is read from a single JSON array file.
        BiquadFilterGroup[] biquads = mAssetLoader.load(BiquadFilterGroup[].class, stream);
        return Arrays.asList(biquads);
    }

    @Override
    public EffectImpl loadDefaultDirectionalityConfig() {
        String path = ModelFilePaths.getDefaultDirectConfigPath();
        InputStream stream = ModelImplUtils.getInputStreamForAsset(path);
        return mAssetLoader.load(EffectImpl.class, stream);
    }

    @Override
    public EffectImpl loadDefaultAmbientNoiseConfig() {
        String path = ModelFilePaths.getDefaultAmbientNoiseConfigPath();
        InputStream stream = ModelImplUtils.getInputStreamForAsset(path);
        return mAssetLoader.load(EffectImpl.class, stream);
    }

}
