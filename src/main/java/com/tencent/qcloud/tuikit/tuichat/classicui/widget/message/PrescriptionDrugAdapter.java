/*
 * Binds each western-medicine entry to one row inflated from the item layout, in list order. Each
 * DrugHolder keeps its view binding, so onBindViewHolder sets the index, drug and usage texts
 * without looking views up. The adapter holds the list it was given, and getItemCount reads its
 * size on each call.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomRecipeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.databinding.ItemPrescriptionDrugBinding;

import java.util.List;

/**
 * Lists the western medicines of a prescription card, one numbered row each: name and specs with the
 * pack count, then how it is used.
 */
public class PrescriptionDrugAdapter extends RecyclerView.Adapter<PrescriptionDrugAdapter.DrugHolder> {
    private final List<CustomRecipeMessageBean.WesternMedicine> medicines;

    public PrescriptionDrugAdapter(List<CustomRecipeMessageBean.WesternMedicine> medicines) {
        this.medicines = medicines;
    }

    @NonNull
    @Override
    public DrugHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached here, because RecyclerView adds the holder's view itself.
        return new DrugHolder(ItemPrescriptionDrugBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DrugHolder holder, int position) {
        CustomRecipeMessageBean.WesternMedicine medicine = medicines.get(position);
        // Positions count from 0, so the first row shows "1. ".
        holder.binding.tvIndex.setText((position + 1) + ". ");
        // Java string concatenation prints a null field as the text "null". Example: a pack number
        // of 2 shows as "x2" after the specs.
        holder.binding.tvDrugInfo.setText(medicine.getMedicineName() + " " + medicine.getSpecs() + " x" + medicine.getPackNum());
        // The three usage parts are joined with single spaces, in the order method, frequency,
        // dosage description.
        holder.binding.tvUsageInfo.setText(medicine.getUseMethod() + " " + medicine.getUsageFrequency() + " " + medicine.getDosageDesc());
    }

    @Override
    public int getItemCount() {
        return medicines.size();
    }

    static class DrugHolder extends RecyclerView.ViewHolder {
        final ItemPrescriptionDrugBinding binding;

        DrugHolder(ItemPrescriptionDrugBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
